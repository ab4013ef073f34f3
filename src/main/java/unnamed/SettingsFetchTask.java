/*
 * When performFetch is true, schedules a settings job on the controller's background executor;
 * call() returns null in either case. A CoreCallables built from the controller and listener is
 * wrapped, together with the executor and a TaskCompletionSource, in a TaskRunnables that the
 * executor runs. getTask does not block, so call() does not wait for the job to finish.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class SettingsFetchTask implements Callable {
    public final com.google.firebase.crashlytics.internal.settings.a settingsListener;
    public final CoreController settingsController;
    public final boolean performFetch;



    public SettingsFetchTask(
            boolean performFetch,
            CoreController settingsController,
            com.google.firebase.crashlytics.internal.settings.a settingsListener) {
        this.performFetch = performFetch;
        this.settingsController = settingsController;
        this.settingsListener = settingsListener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // When performFetch is false, nothing is scheduled and null is returned at once.
        if (this.performFetch) {
            CoreController settingsController = this.settingsController;
            com.google.firebase.crashlytics.internal.settings.a listener = this.settingsListener;
            CoreCallables callable =
                    new CoreCallables(2, settingsController, listener);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            Executor executor = settingsController.backgroundExecutor;
            executor.execute(new TaskRunnables(callable, 4, executor, taskCompletionSource));
            taskCompletionSource.getTask();
        }
        return null;
    }
}
