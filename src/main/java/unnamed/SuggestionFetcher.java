package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alrolio.endocrino.View.SignUpFullscreenActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import retrofit2.Response;

/**
 * City suggestions for the sign-up form: the cities the server knows that start with what was
 * typed (GET /api/cities?q=...), fetched off the main thread. The names of the newest request are
 * also remembered in the activity's cityNames, the set a typed city must belong to. A failed
 * request gives an empty list.
 */
public final class SuggestionFetcher {
    /**
     * With a single thread, fetches run one at a time and in order. The completion step in
     * fetch(String, Consumer) depends on this.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Static, so it is shared across all fetchers. A newer fetch from any form supersedes older
     * ones.
     */
    public static final AtomicInteger requests = new AtomicInteger();
    public final SignUpFullscreenActivity activity;

    public SuggestionFetcher(SignUpFullscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the finished task to done on the main thread, unless a newer fetch was asked for
     * meanwhile (its answer follows).
     */
    public void fetch(String query, Consumer<Future<ArrayList<String>>> done) {
        int request = requests.incrementAndGet();
        Future<ArrayList<String>> task = fetch(query);
        // The executor has one thread, so this runs once the fetch has finished.
        EXECUTOR.execute(() -> new Handler(Looper.getMainLooper()).post(() -> {
            // Compared on the main thread. Only the newest request reaches cityNames and done.
            if (request == requests.get()) {
                try {
                    // The task has already finished, so get() does not block. If it throws, done
                    // is not called.
                    activity.cityNames.addAll(task.get());
                } catch (Exception e) {
                    return;
                }
                done.accept(task);
            }
        }));
    }

    public Future<ArrayList<String>> fetch(String query) {
        // Runs on the calling thread, before the work is queued.
        ApiClient.init(activity);
        return EXECUTOR.submit(() -> {
            ArrayList<String> names = new ArrayList<>();
            // An empty or null query sends no request.
            if (TextUtils.isEmpty(query)) {
                return names;
            }
            try {
                Response<List<String>> response = ApiClient.create(RegistrationApi.class).getCities(query).execute();
                // A non-2xx answer or a null body leaves the list empty.
                if (response.isSuccessful() && response.body() != null) {
                    names.addAll(response.body());
                }
            } catch (Exception e) {
                return names;
            }
            return names;
        });
    }
}
