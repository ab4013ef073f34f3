package unnamed;

/**
 * A value that is provided later, at most once (firebase-components OptionalProvider, whose jar
 * is not served): value is UNSET until then, and callback is told when it arrives (ExitToastTask
 * case 2).
 */
public final class OptionalProvider {
    /**
     * One shared sentinel, compared by identity. Its get() returns null.
     */
    public static final ValueHolder UNSET = () -> null;

    public ResultCallback callback;
    /**
     * volatile, so a value set on one thread is seen by readers on other threads without a lock.
     */
    public volatile ValueHolder value = UNSET;

    public OptionalProvider(ResultCallback callback) {
        this.callback = callback;
    }
}
