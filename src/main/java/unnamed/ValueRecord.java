package unnamed;

/**
 * A small record of screen arguments: two values and a number (FarmGroupsFragment: parent code,
 * title and level). size is the number of slots the creator uses.
 */
public final class ValueRecord {
    public final int size;
    public Object first;
    public Object second;
    public int number;

    /**
     * first and second start as null, and number starts as 0, until the creator sets them.
     */
    public ValueRecord(int size) {
        this.size = size;
    }
}
