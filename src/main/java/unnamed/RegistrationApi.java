package unnamed;

import com.alrolio.endocrino.Model.RegData;
import com.alrolio.endocrino.Model.Specialty;
import com.alrolio.endocrino.Model.University;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * What the sign-up form asks the server: the lists it offers (universities, specialties, cities
 * starting with what was typed) and the registration itself.
 */
public interface RegistrationApi {

    /**
     * Gson builds the list items from the JSON array.
     */
    @GET("/api/universities")
    Call<List<University>> getUniversities();

    @GET("/api/specialties")
    Call<List<Specialty>> getSpecialties();

    /**
     * The typed prefix goes as "q". Retrofit leaves out a null query value.
     */
    @GET("/api/cities")
    Call<List<String>> getCities(@Query("q") String prefix);

    /**
     * RegData is written as the JSON request body.
     */
    @POST("/api/user/register")
    Call<JsonObject> register(@Body RegData data);
}
