package unnamed;

/**
 * A pharmacological group row: name and code.
 */
public final class FarmoGroup {
    /**
     * The text shown for the group's row.
     */
    public String name;
    /**
     * Passed as the parent code when the group is opened.
     */
    public String code;
}
