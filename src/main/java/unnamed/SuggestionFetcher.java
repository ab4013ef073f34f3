package unnamed;

import android.text.TextUtils;

import com.alrolio.endocrino.View.SignUpFullscreenActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import retrofit2.Response;

/**
 * City suggestions for the sign-up form: the cities the server knows that start with what was
 * typed (GET /api/cities?q=...). Each name found is also remembered in the activity's cityNames,
 * the set a typed city must belong to. A failed request gives an empty list.
 */
public final class SuggestionFetcher {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public final SignUpFullscreenActivity activity;

    public SuggestionFetcher(SignUpFullscreenActivity activity) {
        this.activity = activity;
    }

    public Future<ArrayList<String>> fetch(String query) {
        ApiClient.init(activity);
        return EXECUTOR.submit(() -> {
            ArrayList<String> names = new ArrayList<>();
            if (TextUtils.isEmpty(query)) {
                return names;
            }
            try {
                Response<List<String>> response = ApiClient.create(RegistrationApi.class).getCities(query).execute();
                if (response.isSuccessful() && response.body() != null) {
                    names.addAll(response.body());
                }
            } catch (Exception e) {
                return names;
            }
            synchronized (activity.cityNames) {
                activity.cityNames.addAll(names);
            }
            return names;
        });
    }
}
