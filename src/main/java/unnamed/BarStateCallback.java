package unnamed;

/**
 * A callback made with an int (0 for BottomAppBarController) whose one job is
 * applyBottomBarState; the library base it was merged from is not identified.
 */
public abstract class BarStateCallback {
    public final int arity;

    public BarStateCallback(int arity) {
        this.arity = arity;
    }

    public abstract void applyBottomBarState();
}
