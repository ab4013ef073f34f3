package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {

    public final InsetsControllerImpl impl;

    public WindowInsetsControllerCompat(WindowInsetsController insetsController) {
        // Wraps an existing controller directly, and WindowInsetsController exists only from API
        // 30.
        impl = new InsetsControllerApi30(insetsController, new ViewHolderRef(insetsController));
    }

    /**
     * Picks the implementation matching the running API level.
     *
     * @param window the window the controller belongs to
     * @param view   a view attached to the window
     */
    public WindowInsetsControllerCompat(Window window, View view) {
        final ViewHolderRef holder = new ViewHolderRef(view);
        // The highest matching level wins: 30 and up, 26 to 29, 23 to 25, and otherwise the API 20
        // implementation.
        if (Build.VERSION.SDK_INT >= 30) {
            // Only the API 30 implementation also keeps a reference to the window.
            impl = new InsetsControllerApi30(window.getInsetsController(),
                holder);
            ((InsetsControllerApi30) impl).window = window;
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new InsetsControllerApi26(window, holder);
        } else if (Build.VERSION.SDK_INT >= 23) {
            impl = new InsetsControllerApi23(window, holder);
        } else {
            impl = new InsetsControllerApi20(window, holder);
        }
    }
}
