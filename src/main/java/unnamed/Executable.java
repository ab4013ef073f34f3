package unnamed;

public interface Executable {
	/**
	 * Returns the work's result, or null where there is none.
	 */
	Object execute();
}
