package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.function.Function;

/**
 * Functions on a cursor. Kind 12 reads the log_event_dropped rows of a LogEventDatabase into the
 * map by log source and builds the client metrics with the builder (the store's own
 * loadClientMetrics lambda, by its compiled name).
 */
public final class CursorMapper implements Function {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public CursorMapper(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object cursor) {
        switch (kind) {
            default:
                return Reflection.call(((LogEventDatabase) target).store, SQLiteEventStore.class, "lambda$loadClientMetrics$19", first, second, cursor);
        }
    }
}
