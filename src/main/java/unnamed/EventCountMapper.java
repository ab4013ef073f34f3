package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.function.Function;

/**
 * Functions on a cursor. Kind 28 records, for each (count, transport_name) row, that many events
 * of that transport as dropped for being too old (the store's own cleanUp lambda, by its compiled
 * name).
 */
public final class EventCountMapper implements Function {
    public final Object target;
    public final int kind;

    public EventCountMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object cursor) {
        // Every kind falls into the default branch, so the kind value never changes the result.
        switch (kind) {
            default:
                // The target must be a LogEventDatabase; the store's lambda is looked up by its
                // compiled name and must exist under it.
                return Reflection.call(((LogEventDatabase) target).store, SQLiteEventStore.class, "lambda$cleanUp$11", cursor);
        }
    }
}
