package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

/**
 * Stores pending events first, then uploads when online or hands off to an offline retry. The
 * callback runs at the end on every path.
 */
public final class NetworkRetryTask implements Runnable {

    public final Uploader owner;
    public final TransportContext task;
    public final int attempt;
    public final Runnable callback;

    public NetworkRetryTask(Uploader owner, TransportContext task, int attempt, Runnable callback) {
        this.owner = owner;
        this.task = task;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TransportContext event = this.task;
        int retry = this.attempt;
        Runnable onDone = this.callback;
        Uploader holder = this.owner;
        SynchronizationGuard guard = (SynchronizationGuard) Reflection.get(holder, Uploader.class, "guard");

        try {
            EventStore eventStore = (EventStore) Reflection.get(holder, Uploader.class, "eventStore");
            Objects.requireNonNull(eventStore);
            ActionDispatcher storeAction = new ActionDispatcher(new LogEventDatabase(eventStore), 8);
            guard.runCriticalSection(storeAction::execute);
            // "connectivity" is Context.CONNECTIVITY_SERVICE.
            NetworkInfo activeNetwork = ((ConnectivityManager) ((Context) Reflection.get(holder, Uploader.class, "context")).getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                holder.logAndUpdateState(event, retry);
                return;
            }
            OfflineRetryAction offlineAction = new OfflineRetryAction(holder, event, retry);
            guard.runCriticalSection(offlineAction);
        } catch (SynchronizationException e) {
            // If the critical section cannot be entered, the event is rescheduled with the attempt
            // count raised by one.
            ((WorkScheduler) Reflection.get(holder, Uploader.class, "workScheduler")).schedule(event, retry + 1, false);
        } finally {
            // Runs on every path, including the upload return and exceptions other than
            // SynchronizationException.
            onDone.run();
        }

    }
}
