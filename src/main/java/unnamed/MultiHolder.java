package unnamed;

/**
 * Two mutable values held together; kind tells what they are (29: the search screen's pager and
 * tab bar). flag is free for the owner's use.
 */
public final class MultiHolder {
    public final int kind;
    public boolean flag;
    /**
     * Both start as null until the owner sets them.
     */
    public Object first;
    public Object second;

    public MultiHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
