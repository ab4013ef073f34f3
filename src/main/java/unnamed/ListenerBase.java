package unnamed;

/**
 * Base of the listener marker types; it has no members of its own.
 */
public interface ListenerBase {
}
