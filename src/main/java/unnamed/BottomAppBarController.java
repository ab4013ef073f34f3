/*
 * Bar state callback bound to a host; applying the state reads the host's bottom app bar and the
 * default style resource of BottomAppBar through the Reflection helper.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarController extends BarStateCallback {
    public final BottomAppBarHost owner;

    public BottomAppBarController(BottomAppBarHost host) {
        super(0);
        owner = host;
    }

    @Override
    public final void applyBottomBarState() {
        BottomAppBar bottomAppBar = owner.bottomAppBar;
        int defStyleRes = (Integer) Reflection.get(null, BottomAppBar.class, "DEF_STYLE_RES");
        // fails fast when the bar is missing
        bottomAppBar.getClass();
    }
}
