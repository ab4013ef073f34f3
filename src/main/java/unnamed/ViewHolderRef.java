package unnamed;

/**
 * Holds one object for a callback or an implementation to reach: the view or insets controller
 * of WindowInsetsControllerCompat (androidx SoftwareKeyboardControllerCompat's role), and the
 * screen that an ExitToastTask case works on.
 */
public class ViewHolderRef {
    /**
     * Public and mutable, so reassigning it changes what getTarget returns.
     */
    public Object owner;

    public ViewHolderRef(Object owner) {
        this.owner = owner;
    }

    /** The same object, under the name SideSheetRunnable reads (as target). */
    public Object getTarget() {
        return owner;
    }
}
