package unnamed;

/**
 * Base of SharedInstanceHolder; it adds no members of its own.
 */
public class SingletonBase {
}
