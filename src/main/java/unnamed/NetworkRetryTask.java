/*
 * Runs one upload attempt for a transport context on behalf of an Uploader, reading its guard,
 * eventStore, context and workScheduler fields by name through Reflection.get. A critical section
 * on the event store runs first, then connectivity is checked. When the device is connected, the
 * work goes to logAndUpdateState; otherwise an OfflineRetryAction runs under the guard. A
 * SynchronizationException reschedules the work with the attempt count raised by one, and the
 * callback runs in every case.
 */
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

public final class NetworkRetryTask implements Runnable {

    public final Uploader owner;
    public final TransportContext transportContext;
    /**
     * The attempt number is passed along unchanged, except when a critical section fails: then the
     * work is rescheduled with attempt + 1, e.g. 2 becomes 3.
     */
    public final int attempt;
    public final Runnable callback;

    public NetworkRetryTask(Uploader owner, TransportContext transportContext, int attempt, Runnable callback) {
        this.owner = owner;
        this.transportContext = transportContext;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TransportContext transportContext = this.transportContext;
        int retry = this.attempt;
        Runnable onDone = this.callback;
        Uploader holder = this.owner;
        SynchronizationGuard guard = (SynchronizationGuard) Reflection.get(holder, Uploader.class, "guard");

        try {
            EventStore eventStore = (EventStore) Reflection.get(holder, Uploader.class, "eventStore");
            Objects.requireNonNull(eventStore);
            // This runs before the connectivity check, so it happens whether or not the device is
            // online.
            guard.runCriticalSection(new ActionDispatcher(new LogEventDatabase(eventStore), 8)::execute);
            NetworkInfo activeNetwork = ((ConnectivityManager) ((Context) Reflection.get(holder, Uploader.class, "context")).getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                holder.logAndUpdateState(transportContext, retry);
                return;
            }
            guard.runCriticalSection(new OfflineRetryAction(holder, transportContext, retry));
        } catch (SynchronizationException e) {
            ((WorkScheduler) Reflection.get(holder, Uploader.class, "workScheduler")).schedule(transportContext, retry + 1, false);
        } finally {
            // This runs after success, after the early return when connected, after the offline
            // path and after any exception.
            onDone.run();
        }

    }
}
