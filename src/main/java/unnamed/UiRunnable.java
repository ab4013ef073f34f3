package unnamed;

/**
 * Runs an ExitToastTask case on the thread it is posted to (UserProfileLoader posts case 23).
 */
public final class UiRunnable implements Runnable {
    public final ExitToastTask task;

    public UiRunnable(int type, Object target, Object payload) {
        // The task is built once, so every run() repeats the same case with the same payload.
        this.task = new ExitToastTask(type, target, payload);
    }

    @Override
    public void run() {
        task.run();
    }
}
