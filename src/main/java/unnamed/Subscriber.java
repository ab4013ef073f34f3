package unnamed;

/**
 * Marker for an object that takes event listeners (ListenerRegistry).
 */
public interface Subscriber {
}
