package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alrolio.endocrino.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit services (Gson bodies, RxJava 3 calls) against the server named by
 * the string resource api_base_url. init(Context) reads it; the application calls it at start.
 */
public final class ApiClient {
    public static String baseUrl = "http://127.0.0.1:8080/";
    public static boolean configured;

    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            // enqueue's callbacks on the main thread, as Retrofit does on Android (off Dalvik it
            // would call them on OkHttp's thread)
            .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));

    /** Reads the base URL from the resources once; later calls keep the first (or a set) URL. */
    public static synchronized void init(Context context) {
        if (!configured && context != null) {
            setBaseUrl(context.getString(R.string.api_base_url));
        }
    }

    /** Points every service built from now on at url (which ends with "/"). */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        retrofitBuilder.baseUrl(url);
        configured = true;
    }

    public static <T> T create(Class<T> service) {
        return retrofitBuilder.client(httpClient).build().create(service);
    }
}
