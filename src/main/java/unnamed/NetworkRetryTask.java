package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

/**
 * Stores pending events first, then uploads when online or hands off to an offline retry. The
 * callback runs at the end on every path.
 */
public final class NetworkRetryTask implements Runnable {

    public final StoreHolder owner;
    public final LogEvent task;
    public final int attempt;
    public final Runnable callback;

    public NetworkRetryTask(StoreHolder owner, LogEvent task, int attempt, Runnable callback) {
        this.owner = owner;
        this.task = task;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LogEvent event = this.task;
        int retry = this.attempt;
        Runnable onDone = this.callback;
        StoreHolder holder = this.owner;
        CriticalSectionGuard guard = holder.guard;

        try {
            EventRecordStore eventStore = holder.eventStore;
            Objects.requireNonNull(eventStore);
            ActionDispatcher storeAction = new ActionDispatcher(eventStore, 8);
            ((LogEventDatabase) guard).runCriticalSection(storeAction);
            // "connectivity" is Context.CONNECTIVITY_SERVICE.
            NetworkInfo activeNetwork = ((ConnectivityManager) holder.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                holder.upload(event, retry);
                return;
            }
            OfflineRetryAction offlineAction = new OfflineRetryAction(holder, event, retry);
            ((LogEventDatabase) guard).runCriticalSection(offlineAction);
        } catch (SynchronizationException e) {
            // If the critical section cannot be entered, the event is rescheduled with the attempt
            // count raised by one.
            holder.retryScheduler.schedule(event, retry + 1, false);
        } finally {
            // Runs on every path, including the upload return and exceptions other than
            // SynchronizationException.
            onDone.run();
        }

    }
}
