/*
 * Each instance takes a queued thread worker from the pool, or creates and registers a new one,
 * then schedules tasks on it and tracks them in a CompositeDisposable. The first dispose cancels
 * every tracked task and puts the thread worker back in the pool's expiring queue with a fresh
 * expiry. When releaseOnWorker is set, that hand-back is instead run on the worker itself through
 * run.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Per-use worker that borrows a ThreadWorker from the pool and hands it back for reuse when
 * disposed.
 */
public final class TimedWorker extends TaskWorker implements Runnable {

    public final CompositeDisposable tasks;

    public final ThreadWorker threadWorker;

    public final AtomicBoolean disposed = new AtomicBoolean();

    public final WorkerPool worker;

    public TimedWorker(WorkerPool pool) {

        this.worker = pool;
        this.tasks = new CompositeDisposable();

        ThreadWorker threadWorker = null;
        // A disposed pool gives out the shared shutdown worker and never creates threads.
        if (pool.allWorkers.isDisposed()) {
            threadWorker = WorkerPoolScheduler.shutdownWorker;
        } else {
            // A null from poll makes the loop check the queue again; an empty queue leads to
            // creating a worker, which ends the loop.
            do {
                if (!pool.expiringWorkers.isEmpty()) {
                    threadWorker = (ThreadWorker) pool.expiringWorkers.poll();
                } else {
                    threadWorker = new ThreadWorker(pool.threadFactory);
                    pool.allWorkers.add(threadWorker);
                    break;
                }
            } while (threadWorker == null);
        }

        this.threadWorker = threadWorker;
    }

    @Override
    public final Disposable scheduleWithDelay(Runnable runnable, long delay, TimeUnit timeUnit) {
        // Once disposed, new tasks are refused with an empty disposable and nothing is scheduled.
        if (tasks.isDisposed()) {
            return EmptyDisposable.INSTANCE;
        }
        return threadWorker.schedule(runnable, delay, timeUnit, tasks);
    }

    @Override
    public final void dispose() {
        // Only the first caller gets past compareAndSet, so the worker is handed back at most once
        // however often dispose is called.
        if (disposed.compareAndSet(false, true)) {
            tasks.dispose();
            if (WorkerPoolScheduler.releaseOnWorker) {
                final TimeUnit timeUnit = TimeUnit.NANOSECONDS;

                // tasks is already disposed at this point, so the hand-back is scheduled with no
                // parent composite.
                threadWorker.schedule(this, 0L, timeUnit, null);
            } else {
                WorkerPool pool = this.worker;
                // Example: with a keepAliveNanos of 60,000,000,000 and a nanoTime of 1,000, the
                // worker expires at 60,000,001,000 nanoseconds.
                long expiration = System.nanoTime() + pool.keepAliveNanos;
                threadWorker.expirationTime = expiration;
                pool.expiringWorkers.offer(threadWorker);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void run() {
        WorkerPool pool = this.worker;
        long expiration = System.nanoTime() + pool.keepAliveNanos;
        threadWorker.expirationTime = expiration;
        pool.expiringWorkers.offer(threadWorker);
    }

}
