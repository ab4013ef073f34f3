package unnamed;

/**
 * Computes the result that ExitToastTask case 9 sets on a TaskCompletionSource (the Callable of
 * play-services Tasks.call); an Exception it throws is set instead.
 */
public interface ResultSupplier {
    /**
     * May throw a checked exception. It becomes the task's exception instead of propagating.
     */
    Object compute() throws Exception;
}
