package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Core of the crash reporter (Firebase Crashlytics' CrashlyticsCore, whose jar is not served), as
 * far as the settings fetch uses it. The crash service cannot be reached, so there is no
 * background initialisation to do.
 */
public final class CoreController {
    /** Runs the core's work off the main thread. */
    public final Executor backgroundExecutor;

    /**
     * The executor is only kept for callers; this class never runs anything on it.
     */
    public CoreController(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }

    /** Completes at once: the stand-in has no crash reports to send and no settings to fetch. */
    public final Task doBackgroundInitialization(com.google.firebase.crashlytics.internal.settings.a settings) {
        // An already completed Task, so callers waiting on it go on at once. settings is never
        // read.
        return Tasks.forResult(null);
    }
}
