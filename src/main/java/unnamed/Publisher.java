package unnamed;

/**
 * Marker for an object that hands out events (ListenerRegistry).
 */
public interface Publisher {
}
