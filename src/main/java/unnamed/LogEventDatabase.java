package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.time.Clock;

import java.lang.reflect.Proxy;
import java.util.function.Function;

/**
 * datatransport's SQLiteEventStore as the copied store code (ActionDispatcher kinds 7, 8, 9 and
 * the default kind) uses it: its database, wall clock, config and transactions, reached by their
 * real names since they are not public there.
 */
public final class LogEventDatabase {
    private static final String PERSISTENCE = "com.google.android.datatransport.runtime.scheduling.persistence.";

    public final SQLiteEventStore store;
    public final EventStoreClock clock;
    public final EventStoreConfig config;

    public LogEventDatabase(Object store) {
        this.store = (SQLiteEventStore) store;
        // The clock object and the clean-up age are captured once here. Later reassignment of the
        // store's fields is not seen.
        this.clock = ((Clock) Reflection.get(store, SQLiteEventStore.class, "wallClock"))::getTime;
        Object storeConfig = Reflection.get(store, SQLiteEventStore.class, "config");
        // The reflective call returns the clean-up age boxed, which is why it is cast to Long.
        this.config = new EventStoreConfig((Long) Reflection.call(storeConfig, Reflection.type(PERSISTENCE + "EventStoreConfig"), "getEventCleanUpAge"));
    }

    public SQLiteDatabase getDatabase() {
        return (SQLiteDatabase) Reflection.call(store, SQLiteEventStore.class, "getDb");
    }

    /** Runs function on the database in one transaction and returns its result. */
    public Object runInTransaction(Function function) {
        return Reflection.call(store, SQLiteEventStore.class, "inTransaction", storeFunction(function));
    }

    /** Returns what function makes of cursor, and closes the cursor. */
    public static Object mapCursor(Cursor cursor, Function function) {
        // tryWithCursor is static, hence the null receiver.
        return Reflection.call(null, SQLiteEventStore.class, "tryWithCursor", cursor, storeFunction(function));
    }

    /** function as the store's own Function type, which is package-private there. */
    private static Object storeFunction(Function function) {
        Class<?> type = Reflection.type(PERSISTENCE + "SQLiteEventStore$Function");
        // The proxy passes the first argument of each call to function and returns its result, so
        // the store sees function as its own Function.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> function.apply(args[0]));
    }
}
