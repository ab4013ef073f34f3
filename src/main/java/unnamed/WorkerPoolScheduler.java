package unnamed;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;

/**
 * The statics of the pooled scheduler (RxJava IoScheduler's SHUTDOWN_THREAD_WORKER and
 * USE_SCHEDULED_RELEASE, package-private there): the worker handed out by a shut-down pool, and
 * whether a worker is returned to the pool on its own thread.
 */
public final class WorkerPoolScheduler {
    public static final ThreadWorker shutdownWorker;
    /**
     * This field is package-private in IoScheduler, so it is read by reflection once, when the
     * class initialises. The value is unboxed, so a null result fails initialisation of this
     * class.
     */
    public static final boolean releaseOnWorker =
            (Boolean) Reflection.get(null, IoScheduler.class, "USE_SCHEDULED_RELEASE");

    static {
        // Created and disposed once, here, so every caller of a shut-down pool gets the same
        // worker, already disposed.
        shutdownWorker = new ThreadWorker(new RxThreadFactory("RxCachedThreadSchedulerShutdown"));
        shutdownWorker.dispose();
    }

    private WorkerPoolScheduler() {
    }
}
