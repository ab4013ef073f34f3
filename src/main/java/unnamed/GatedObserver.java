package unnamed;

/**
 * Main-stream observer of a skip-until chain (RxJava's ObservableSkipUntil.SkipUntilObserver):
 * items pass on once CompositeObserver has opened the gate.
 */
public final class GatedObserver {
    /**
     * Volatile because CompositeObserver sets it while the main stream reads it.
     */
    public volatile boolean gateOpen;
}
