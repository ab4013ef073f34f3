package unnamed;

/**
 * Where the crash reporter registers itself with the sessions library (Firebase's
 * FirebaseSessionsDependencies, whose jar is not served). The sessions library cannot be reached,
 * so nothing is registered.
 */
public final class Initializer {
    private Initializer() {
    }

    /**
     * Does nothing, so callers may call it any number of times.
     */
    public static void ensureInitialized() {
    }
}
