/*
 * Wraps a Supplier so its get runs at most once and every later call returns the cached result.
 * value is written before the volatile initialized flag, so a reader that sees the flag true also
 * sees value without locking. The second check inside synchronized stops racing first callers from
 * calling the delegate twice.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Supplier;

public final class MemoizingSupplier implements Supplier {
    public volatile Supplier delegate;
    public volatile boolean initialized;
    public Object value;

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier delegate = this.delegate;
                    Objects.requireNonNull(delegate);
                    // If the delegate throws, initialized stays false and the delegate is kept, so
                    // the next get tries again.
                    Object t = delegate.get();
                    this.value = t;
                    this.initialized = true;
                    // Clearing the delegate is what lets toString tell a computed value from a
                    // pending one.
                    this.delegate = null;
                    return t;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        Object shown = this.delegate;
        if (shown == null) {
            String returned = String.valueOf(this.value);
            shown = new StringBuilder(returned.length() + 25).append("<supplier that returned ").append(returned).append(">").toString();
        }
        String text = String.valueOf(shown);
        return new StringBuilder(text.length() + 19).append("Suppliers.memoize(").append(text).append(")").toString();
    }
}
