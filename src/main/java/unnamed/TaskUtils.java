package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Task helpers of the crash reporter.
 */
public final class TaskUtils {
    /** Runs task continuations on one thread of its own. */
    public static final ExecutorService continuationExecutor = Executors.newSingleThreadExecutor();

    /**
     * Not instantiable; only its static members are used.
     */
    private TaskUtils() {
    }
}
