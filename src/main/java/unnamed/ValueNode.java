package unnamed;

/**
 * The node a ValueConverter exposes.
 */
public interface ValueNode {
}
