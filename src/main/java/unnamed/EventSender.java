package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/**
 * datatransport's WorkInitializer as ActionDispatcher's default kind reads it: the event store and
 * the work scheduler (store and scheduler, private there).
 */
public final class EventSender {
    public final LogEventDatabase database;
    public final WorkScheduler transport;

    public EventSender(WorkInitializer initializer) {
        // Reads private fields by name, so the initializer must have fields named store and
        // scheduler.
        this.database = new LogEventDatabase(Reflection.get(initializer, WorkInitializer.class, "store"));
        this.transport = (WorkScheduler) Reflection.get(initializer, WorkInitializer.class, "scheduler");
    }
}
