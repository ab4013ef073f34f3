package unnamed;

/**
 * The environment a ValueConverter evaluates against.
 */
public interface Environment {
}
