/*
 * Schedules runnables on a single NewThreadWorker and tracks them, so that disposing the worker
 * cancels everything still pending. Immediate and delayed tasks go into separate containers that
 * are both children of compositeTasks, so one dispose call clears both.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.disposables.ListCompositeDisposable;
import io.reactivex.rxjava3.internal.schedulers.NewThreadWorker;

import java.util.concurrent.TimeUnit;

public final class ScheduledWorker extends TaskWorker {

    public final NewThreadWorker poolWorker;

    public final ListCompositeDisposable immediateTasks;

    public final CompositeDisposable delayedTasks;

    public final ListCompositeDisposable compositeTasks;

    /**
     * Once this is true, new work is refused. scheduleWithDelay returns EmptyDisposable.INSTANCE,
     * which TaskWorker.scheduleDelayed checks before starting a periodic schedule, and schedule
     * simply returns.
     */
    public volatile boolean disposed;

    public ScheduledWorker(NewThreadWorker worker) {
        poolWorker = worker;
        immediateTasks = new ListCompositeDisposable();
        delayedTasks = new CompositeDisposable();
        compositeTasks = new ListCompositeDisposable();
        compositeTasks.add(immediateTasks);
        compositeTasks.add(delayedTasks);
    }

    @Override
    public final Disposable scheduleWithDelay(Runnable action, long delayTime, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return poolWorker.scheduleActual(action, delayTime, unit, delayedTasks);
    }

    @Override
    public final void schedule(Runnable action) {
        if (disposed) {
            return;
        }

        // The handle returned by scheduleActual is dropped; this task can only be cancelled
        // through immediateTasks.
        poolWorker.scheduleActual(action,0L, TimeUnit.MILLISECONDS, immediateTasks);
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            compositeTasks.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
