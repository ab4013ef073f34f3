package unnamed;

import java.util.Set;

/**
 * A set filled lazily (firebase-components LazySet, whose jar is not served): providers wait in
 * pending until the set is resolved, then values go straight into resolved.
 */
public final class LazySet {
    public final Set pending;
    /**
     * Volatile, so a set resolved on one thread is seen by the others.
     */
    public volatile Set resolved;

    public LazySet(Set pending) {
        this.pending = pending;
    }
}
