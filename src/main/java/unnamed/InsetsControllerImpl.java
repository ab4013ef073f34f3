package unnamed;

/**
 * Base of the per-API implementations that WindowInsetsControllerCompat picks (androidx
 * WindowInsetsControllerCompat.Impl, package-private there). Each keeps what it was made with.
 */
public abstract class InsetsControllerImpl {
    /**
     * Shared by every per-API implementation and set once, at construction.
     */
    public final ViewHolderRef holder;

    public InsetsControllerImpl(ViewHolderRef holder) {
        this.holder = holder;
    }
}
