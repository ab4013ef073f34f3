package unnamed;

/**
 * An action that SideSheetRunnable case 7 hands to dispatch (the library class it comes from is
 * not identified).
 */
public interface ScheduledAction extends Runnable {
    /** Runs the action. */
    static void dispatch(ScheduledAction action) {
        // Runs at once on the calling thread.
        action.run();
    }
}
