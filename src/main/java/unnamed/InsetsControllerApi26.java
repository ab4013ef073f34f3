package unnamed;

import android.view.Window;

/**
 * The implementation for API 26 to 29 (androidx WindowInsetsControllerCompat.Impl26).
 */
public class InsetsControllerApi26 extends InsetsControllerApi23 {
    /**
     * Adds nothing over API 23; it only passes both arguments up.
     */
    public InsetsControllerApi26(Window window, ViewHolderRef holder) {
        super(window, holder);
    }
}
