/*
 * Outcome variant that carries the throwable behind a failure.
 */
package unnamed;

public final class ErrorResult extends Outcome {
    public final Throwable throwable;

    public ErrorResult(Throwable cause) {
        throwable = cause;
    }
}
