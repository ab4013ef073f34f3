package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

/**
 * The repeating task of TaskWorker.scheduleDelayed (RxJava Scheduler.Worker.PeriodicTask,
 * package-private there): runs the action, then schedules itself for the next tick on the same
 * worker, rebasing the period when the clock jumps, until serial is disposed.
 */
public final class PeriodicTask implements Runnable {
    public final TaskWorker worker;
    public final Runnable run;
    public final SequentialDisposable serial;
    public final long periodNanos;
    public long count;
    public long lastNowNanos;
    public long startNanos;

    public PeriodicTask(TaskWorker worker, long firstStartNanos, Runnable run, long firstNowNanos,
            SequentialDisposable serial, long periodNanos) {
        this.worker = worker;
        this.run = run;
        this.serial = serial;
        this.periodNanos = periodNanos;
        this.lastNowNanos = firstNowNanos;
        this.startNanos = firstStartNanos;
    }

    @Override
    public void run() {
        run.run();
        // The action runs before this check, so disposing serial from inside it stops the next
        // tick.
        if (!serial.isDisposed()) {
            long nextTick;
            // computeNow is reached by reflection, and its result is read in nanoseconds.
            long nowNanos = (Long) Reflection.call(null, Scheduler.class, "computeNow", TimeUnit.NANOSECONDS);
            long drift = Scheduler.clockDriftTolerance();
            // The clock moved back beyond the tolerance, or forward past one period plus it.
            // Example: with period 100, drift 10 and last 1000, a now of 1200 reschedules at 1300.
            if (nowNanos + drift < lastNowNanos || nowNanos >= lastNowNanos + periodNanos + drift) {
                nextTick = nowNanos + periodNanos;
                // startNanos is rebased so later ticks stay on the new grid: start = next - period
                // * count.
                startNanos = nextTick - (periodNanos * (++count));
            } else {
                // Ticks fall on start + count * period, so one late run does not push later ones
                // back.
                nextTick = startNanos + (++count * periodNanos);
            }
            lastNowNanos = nowNanos;
            // The delay is measured from the now read above.
            serial.replace(worker.scheduleWithDelay(this, nextTick - nowNanos, TimeUnit.NANOSECONDS));
        }
    }
}
