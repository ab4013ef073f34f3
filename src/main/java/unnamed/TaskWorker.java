/*
 * Base for workers that schedule runnables. Subclasses supply one-shot delayed scheduling, and
 * immediate and periodic scheduling are built on top of it. scheduleDelayed computes the first run
 * time from the scheduler clock, wraps run in a PeriodicTask that shares the serial handle, and
 * schedules the first run.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class TaskWorker implements Disposable {
    public void schedule(Runnable run) {
        scheduleWithDelay(run, 0L, TimeUnit.NANOSECONDS);
    }

    public abstract Disposable scheduleWithDelay(Runnable run, long delay, TimeUnit unit);

    public final Disposable scheduleDelayed(Runnable run, long initialDelay, long period, TimeUnit unit) {
        SequentialDisposable first = new SequentialDisposable();
        // serial starts out holding first, so disposing the returned handle cancels the first run;
        // serial is also handed to the PeriodicTask.
        SequentialDisposable serial = new SequentialDisposable(first);
        Objects.requireNonNull(run, "run is null");
        long periodNanos = unit.toNanos(period);
        long base = (Long) Reflection.call(null, Scheduler.class, "computeNow", TimeUnit.NANOSECONDS);
        long firstTargetNanos = unit.toNanos(initialDelay) + base;
        PeriodicTask task = new PeriodicTask(this, firstTargetNanos, run, base, serial, periodNanos);
        Disposable firstHandle = scheduleWithDelay(task, initialDelay, unit);
        // A worker that refuses work returns EmptyDisposable.INSTANCE, and that is passed back
        // as-is instead of serial.
        if (firstHandle == EmptyDisposable.INSTANCE) {
            return firstHandle;
        }
        first.replace(firstHandle);
        return serial;
    }
}
