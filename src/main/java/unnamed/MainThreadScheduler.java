/*
 * Holds one Scheduler, produced once by SchedulerCallable when the class is initialized and
 * returned by getScheduler.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public abstract class MainThreadScheduler {
    public static final Scheduler SCHEDULER;

    static {
        SchedulerCallable callable = new SchedulerCallable();
        Scheduler scheduler;
        // A null result or any throwable from the callable goes through
        // ExceptionHelper.wrapOrThrow, which rethrows Errors and wraps checked exceptions, so
        // class initialization fails rather than leaving SCHEDULER null.
        try {
            scheduler = callable.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
        SCHEDULER = scheduler;
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler = SCHEDULER;
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("scheduler == null");
    }
}
