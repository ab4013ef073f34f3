package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

/**
 * datatransport's Uploader as ActionDispatcher kind 9 reads it: the client-metrics store it resets
 * (clientHealthMetricsStore, private there).
 */
public final class StoreHolder {
    public final LogEventDatabase store;

    public StoreHolder(Uploader uploader) {
        // Read once at construction. Later changes to the Uploader's field are not seen.
        this.store = new LogEventDatabase(Reflection.get(uploader, Uploader.class, "clientHealthMetricsStore"));
    }
}
