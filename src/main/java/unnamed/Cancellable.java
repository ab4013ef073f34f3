package unnamed;

/**
 * Single-method contract for stopping an operation already started.
 */
public
interface Cancellable
{
	/** Cancel the operation. */
	void cancel();
}
