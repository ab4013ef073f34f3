package unnamed;

/**
 * The event store's wall clock (datatransport's time.Clock) as the copied store code reads it.
 */
public interface EventStoreClock {
    /**
     * The current time as the event store's clean-up compares it; read fresh on every call.
     */
    long now();
}
