package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alrolio.endocrino.Model.NewsGetItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Result callbacks of requests, chosen by {@link #type}; {@link #owner} (also read as
 * {@link #target}) is the screen or holder the result goes to. Results and errors are handed on
 * on the main thread.
 * <ul>
 * <li>4: interactions search (the molecules found) → ExitToastTask 11, error → SideSheetRunnable 16;</li>
 * <li>6: login of LoginActivity → ExitToastTask 16, error → ExitToastTask 15;</li>
 * <li>7: MainActivity's database check → ExitToastTask 19, error → SideSheetRunnable 20;</li>
 * <li>13: a page of news (retrofit Callback) → the list screen as ApiCallback, then its loading
 * view is swapped for the content (SideSheetRunnable 26).</li>
 * </ul>
 */
public final class ViewCallback extends ViewHolderRef implements ApiCallback, Callback<List<NewsGetItem>> {
    public final Object target;
    public final int type;

    public ViewCallback(Object owner, int type) {
        super(owner);
        // Starts as the same object as owner. owner can be reassigned later, but target never
        // changes.
        this.target = owner;
        this.type = type;
    }

    /** Runs task now when on the main thread, otherwise posts it there. */
    public static void runOnMain(Runnable task) {
        // Running inline on the main thread keeps the order of results and avoids a post delay.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (type) {
            case 4:
                // Cases 4 and 6 pass this callback, and case 7 passes its owner; each
                // ExitToastTask case expects that.
                runOnMain(new ExitToastTask(11, this, result));
                return;
            case 6:
                runOnMain(new ExitToastTask(16, this, result));
                return;
            case 7:
                runOnMain(new ExitToastTask(19, owner, result));
                return;
            default:
                // Type 13 and any other type land here. target must implement ApiCallback, or the
                // cast throws on the main thread.
                runOnMain(() -> {
                    ((ApiCallback) target).onSuccess(result);
                    // A screen left before its result came has no views to swap.
                    if (target instanceof LoadingScreen && ((LoadingScreen) target).loadingView != null) {
                        new SideSheetRunnable(this, 26).run();
                    }
                });
        }
    }

    @Override
    public void onFailure(Throwable error) {
        switch (type) {
            case 4:
                runOnMain(new SideSheetRunnable(this, 16));
                return;
            case 6:
                runOnMain(new ExitToastTask(15, this, error));
                return;
            case 7:
                runOnMain(new SideSheetRunnable(owner, 20));
                return;
            default:
                runOnMain(() -> ((ApiCallback) target).onFailure(error));
        }
    }

    // The one call it is given is a page of news (SideSheetRunnable 22).
    @Override
    public void onResponse(Call<List<NewsGetItem>> call, Response<List<NewsGetItem>> response) {
        // Only a 2xx answer with a body counts as a result; anything else is an error.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            // HttpException keeps the response, so its status code can still be read.
            onFailure(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<List<NewsGetItem>> call, Throwable error) {
        // The call is not used; only the error is passed on.
        onFailure(error);
    }
}
