package unnamed;

/**
 * Supplies a value on request (Firebase's inject.Provider); ResultCallback receives one.
 */
public interface ValueHolder {

    /**
     * Called each time the value is needed.
     */
    Object get();
}
