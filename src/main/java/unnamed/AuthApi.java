package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The start-up check of the reference database: the server answers with the current version and
 * the address of its archive, {"url": "...", "version": "..."}.
 */
public interface AuthApi {

    @GET("/api/db/check")
    Observable<JsonObject> checkToken(@Query("token") String token, @Query("app") String app,
                                      @Query("platform") String platform, @Query("build") int build);
}
