package unnamed;

/**
 * Callback that receives errors.
 */
public interface ErrorCallback{

    /**
     * @param ex exception that had occurred during an operation
     */
    void onError(Exception ex);
}
