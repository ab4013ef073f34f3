package unnamed;

/**
 * The owner of a task that ExitToastTask case 1 runs: told when the task has finished, so it can
 * go on with the next one (a serial executor's scheduleNext).
 */
public interface ClearableRunnableOwner {
    /**
     * Called after the task returns, so the owner can start the next one.
     */
    void finish();
}
