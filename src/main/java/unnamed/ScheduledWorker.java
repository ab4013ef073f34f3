package unnamed;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Tracks every task it schedules, so dispose cancels them all. After dispose, new work is dropped.
 */
public final class ScheduledWorker extends TaskWorker {

    public final TaskScheduler scheduler;

    public final DisposableList immediateTasks;

    public final DisposableSet delayedTasks;

    public final DisposableList compositeTasks;

    public volatile boolean disposed;

    public ScheduledWorker(TaskScheduler s) {
        scheduler = s;
        immediateTasks = new DisposableList();
        delayedTasks = new DisposableSet();
        compositeTasks = new DisposableList();
        // Grouping both collections lets one dispose reach immediate and delayed tasks alike.
        compositeTasks.add(immediateTasks);
        compositeTasks.add(delayedTasks);
    }

    @Override
    public final DisposableHandle scheduleWithDelay(Runnable action, long delayTime, TimeUnit unit) {
        if (disposed) {
            // A disposed worker returns EmptyDisposable, which TaskWorker.scheduleDelayed checks
            // for.
            return EmptyDisposable.INSTANCE;
        }
        return scheduler.scheduleTask(action, delayTime, unit, delayedTasks);
    }

    @Override
    public final void schedule(Runnable action) {
        if (disposed) {
            // schedule has no return value, so work submitted after dispose is dropped without any
            // signal.
            return;
        }

        scheduler.scheduleTask(action,0L, TimeUnit.MILLISECONDS, immediateTasks);
    }

    @Override
    public final void dispose() {
        // Only the first call disposes the tasks, and later calls do nothing.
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
