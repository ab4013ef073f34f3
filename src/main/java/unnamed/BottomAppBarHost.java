package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Holder of the BottomAppBar that BottomAppBarController checks.
 */
public class BottomAppBarHost {
    public BottomAppBar bottomAppBar;
}
