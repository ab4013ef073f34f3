package unnamed;

/**
 * An action that SideSheetRunnable case 2 carries out (the library class it comes from is not
 * identified).
 */
public interface DeferredAction {
    /**
     * Carries out the deferred work; SideSheetRunnable case 2 is the caller.
     */
    void perform();
}
