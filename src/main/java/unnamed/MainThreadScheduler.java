package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public abstract class MainThreadScheduler {
    public static final Scheduler SCHEDULER;

    static {
        SchedulerCallable callable = new SchedulerCallable();
        Scheduler scheduler2;
        try {
            scheduler2 = (Scheduler) callable.call();
            if (scheduler2 == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
        SCHEDULER = scheduler2;
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler2 = SCHEDULER;
        // SCHEDULER is final and set non-null during initialization, so this check cannot fail
        // once the class has loaded.
        if (scheduler2 != null) {
            return scheduler2;
        }
        throw new NullPointerException("scheduler == null");
    }
}
