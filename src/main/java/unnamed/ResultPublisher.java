package unnamed;

/**
 * Where a scheduled callable's outcome goes (firebase-common's delegating executor completer,
 * whose jar is not served): its result, or the exception it threw.
 */
public interface ResultPublisher {
    /**
     * Each run has one outcome: setResult when it returns, setException when it throws.
     */
    void setResult(Object result);

    void setException(Exception e);
}
