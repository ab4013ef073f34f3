package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.function.Function;

/**
 * Functions on an event store's database. Kind 22 loads the transport contexts that have pending
 * events (the store's own loadActiveContexts lambda, by its compiled name).
 */
public final class TransportFilter implements Function {
    public final int kind;

    public TransportFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object database) {
        switch (kind) {
            default:
                // Every kind runs this. The lambda is called as a static method, hence the null
                // receiver.
                return Reflection.call(null, SQLiteEventStore.class, "lambda$loadActiveContexts$10", database);
        }
    }
}
