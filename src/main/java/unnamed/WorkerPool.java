package unnamed;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadFactory;

/**
 * The pool that TimedWorker borrows PooledWorkers from (RxJava IoScheduler.CachedWorkerPool,
 * package-private there): every worker made, the returned ones waiting to be reused, the
 * factory of new ones and how long a returned one is kept.
 */
public final class WorkerPool {
    /**
     * Holds every worker made, including ones now in use, so disposing this disposes them all.
     */
    public final CompositeDisposable allWorkers = new CompositeDisposable();
    /**
     * Returned workers waiting for reuse, kept for up to keepAliveNanos. It is a raw queue, so
     * entries come out as Object.
     */
    public final ConcurrentLinkedQueue expiringWorkers = new ConcurrentLinkedQueue();
    public final ThreadFactory threadFactory;
    public final long keepAliveNanos;

    public WorkerPool(long keepAliveNanos, ThreadFactory threadFactory) {
        this.keepAliveNanos = keepAliveNanos;
        this.threadFactory = threadFactory;
    }
}
