package unnamed;

/**
 * The part of datatransport's EventStoreConfig (package-private there) that the copied store
 * code reads: how long events are kept before clean-up removes them.
 */
public final class EventStoreConfig {
    /**
     * How long events are kept, in milliseconds as the name gives it.
     */
    public final long retentionMs;

    /**
     * Stored as given, with no range check, so a zero or negative value is kept as it is.
     */
    public EventStoreConfig(long retentionMs) {
        this.retentionMs = retentionMs;
    }
}
