package unnamed;

import android.view.Window;

/**
 * The implementation for API 23 to 25 (androidx WindowInsetsControllerCompat.Impl23).
 */
public class InsetsControllerApi23 extends InsetsControllerApi20 {
    /**
     * Adds nothing over API 20; it only passes both arguments up.
     */
    public InsetsControllerApi23(Window window, ViewHolderRef holder) {
        super(window, holder);
    }
}
