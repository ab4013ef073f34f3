package unnamed;

/**
 * The drug card's arguments: which drug, and the list it was opened from (class, company,
 * substance or letter). They are written back to the saved state under the same keys.
 */
public final class DrugCardArgs {
    /**
     * Every field is an Object, so readers cast each one to the type stored under its key.
     */
    public Object drugId;
    public Object companyId;
    public Object classId;
    public Object moleculeId;
    public Object letter;
}
