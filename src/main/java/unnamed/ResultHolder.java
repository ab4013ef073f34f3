package unnamed;

/**
 * Holds one value for a callback to reach: the completer of a scheduled callable (ExitToastTask
 * case 5) or the screen a result goes to (cases 6 and 7).
 */
public class ResultHolder {
    /**
     * Not final, so the value can be replaced after construction.
     */
    public Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
