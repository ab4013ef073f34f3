package unnamed;

/**
 * Source wrapped by DelegatingHolder; no members are called on it.
 */
public interface ValueSource {
}
