package unnamed;

public abstract class MainThreadScheduler {
    public static final Scheduler2 SCHEDULER;

    static {
        SchedulerCallable callable = new SchedulerCallable();
        Scheduler2 scheduler2;
        try {
            scheduler2 = (Scheduler2) callable.call();
            if (scheduler2 == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw io.reactivex.rxjava3.internal.util.a.e(th);
        }
        SCHEDULER = scheduler2;
    }

    public static Scheduler2 getScheduler() {
        Scheduler2 scheduler2 = SCHEDULER;
        // SCHEDULER is final and set non-null during initialization, so this check cannot fail
        // once the class has loaded.
        if (scheduler2 != null) {
            return scheduler2;
        }
        throw new NullPointerException("scheduler == null");
    }
}
