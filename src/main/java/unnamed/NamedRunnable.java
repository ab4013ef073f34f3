package unnamed;

/**
 * A Runnable that names its thread after the formatted name while execute runs (OkHttp 3's
 * NamedRunnable, which the served OkHttp 4 no longer has).
 */
public abstract class NamedRunnable implements Runnable {
    public final String name;

    /**
     * The name is formatted once, here, and not on each run. A format that needs more args than
     * were given throws from the constructor.
     */
    public NamedRunnable(String format, Object... args) {
        this.name = String.format(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);
        try {
            execute();
        } finally {
            // This runs in finally, so a pooled thread gets its own name back even when execute
            // throws.
            Thread.currentThread().setName(oldName);
        }
    }

    public abstract void execute();
}
