/*
 * Wraps a ValueSource, given at construction, as a Holder.
 */
package unnamed;

public final class DelegatingHolder implements Holder
{
	/** Wrapped source. */
	public final ValueSource fDelegate;

	public DelegatingHolder(final ValueSource delegate)
	{
		fDelegate = delegate;
	}
}
