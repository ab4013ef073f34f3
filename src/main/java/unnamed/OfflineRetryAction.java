package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Critical section run while offline: schedules the upload of the context's events again, with the
 * attempt count raised by one. Returns null.
 */
public final class OfflineRetryAction implements SynchronizationGuard.CriticalSection {
    public final Uploader owner;
    public final TransportContext transportContext;
    public final int attempt;

    /**
     * attempt is the count of the run that found the device offline. It is stored as given.
     */
    public OfflineRetryAction(Uploader owner, TransportContext transportContext, int attempt) {
        this.owner = owner;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    /**
     * The owner's private workScheduler field is read by reflection. The upload is scheduled with
     * attempt + 1. Example: attempt 0 is rescheduled as attempt 1.
     */
    @Override
    public final Object execute() {
        ((WorkScheduler) Reflection.get(this.owner, Uploader.class, "workScheduler")).schedule(this.transportContext, this.attempt + 1);
        return null;
    }
}
