package unnamed;

/**
 * An event listener, as ListenerRegistry keys it.
 */
public interface EventHandler {
}
