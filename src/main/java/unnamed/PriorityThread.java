/*
 * Thread that applies its Linux thread priority from inside run and then runs the given Runnable.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable, String name, int priority) {
        super(runnable, name);
        this.priority = priority;
    }

    @Override
    public final void run() {
        // setThreadPriority affects the calling thread, so it must be called here on the new
        // thread rather than in the constructor.
        android.os.Process.setThreadPriority(priority);
        super.run();
    }
}
