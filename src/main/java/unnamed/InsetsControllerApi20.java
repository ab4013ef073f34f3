package unnamed;

import android.view.Window;

/**
 * The implementation for API 20 to 22 (androidx WindowInsetsControllerCompat.Impl20).
 */
public class InsetsControllerApi20 extends InsetsControllerImpl {
    /**
     * The window this controller was made for; the API 23 and 26 subclasses share it.
     */
    public final Window window;

    public InsetsControllerApi20(Window window, ViewHolderRef holder) {
        super(holder);
        this.window = window;
    }
}
