package unnamed;

import com.alrolio.endocrino.Model.RegData;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The signed-in user's profile: read it, change it, delete it. The token is the one the login
 * stored under "token".
 */
public interface ProfileService {

    /**
     * Both values travel in the query string of the GET.
     */
    @GET("/api/user/profile")
    Call<JsonObject> getProfile(@Query("username") String username, @Query("token") String token);

    /**
     * The changed profile as RegData with its username and token.
     */
    @POST("/api/user/profile")
    Call<JsonObject> updateProfile(@Body RegData user);

    @FormUrlEncoded
    @POST("/api/user/delete")
    Call<JsonObject> deleteProfile(@Field("username") String username, @Field("token") String token);
}
