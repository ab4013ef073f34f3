/*
 * Single callback whose execute returns an arbitrary result object.
 */
package unnamed;

public interface CriticalSection {
	Object execute();
}
