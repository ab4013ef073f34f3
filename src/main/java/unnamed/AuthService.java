/*
 * Declares a Retrofit call that posts the username and password as a URL-encoded form to the user
 * auth path and emits the raw HTTP response around the parsed auth body.
 */
package unnamed;

import com.alrolio.endocrino.Model.gson.AuthResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthService {
    @FormUrlEncoded
    @POST("/api/user/auth")
    @Headers("Content-Type: application/x-www-form-urlencoded")

    io.reactivex.rxjava3.core.Observable<Response<AuthResponseBody>> login(@Field("username") String username,
                                                     @Field("password") String password);
}
