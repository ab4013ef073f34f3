package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.internal.schedulers.NewThreadWorker;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A thread worker of the pool with the time it expires once returned (RxJava
 * IoScheduler.ThreadWorker, package-private there).
 */
public final class ThreadWorker extends NewThreadWorker {
    public long expirationTime;

    public ThreadWorker(ThreadFactory threadFactory) {
        // NewThreadWorker takes one thread from the factory for this worker.
        super(threadFactory);
    }

    /** Runs the task on this worker's thread, tracked by parent when there is one. */
    public Disposable schedule(Runnable run, long delay, TimeUnit unit, DisposableContainer parent) {
        // A null parent leaves the task untracked. If parent is already disposed, the task is not
        // scheduled.
        return scheduleActual(run, delay, unit, parent);
    }
}
