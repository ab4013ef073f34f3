package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * The implementation for API 30 and up (androidx WindowInsetsControllerCompat.Impl30): the
 * platform controller, and the window when it was made from one.
 */
public class InsetsControllerApi30 extends InsetsControllerImpl {
    public final WindowInsetsController insetsController;
    /**
     * Not final and not set by the constructor, so it stays null unless it is assigned after
     * construction.
     */
    public Window window;

    public InsetsControllerApi30(WindowInsetsController insetsController, ViewHolderRef holder) {
        super(holder);
        this.insetsController = insetsController;
    }
}
