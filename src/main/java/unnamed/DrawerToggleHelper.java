package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.MainActivity;

/**
 * MainActivity's drawer toggle: while the drawer is open the action bar shows the app name, and
 * when it closes the screen title (MainActivity.title) comes back. The options menu is rebuilt
 * on both.
 */
public final class DrawerToggleHelper extends DrawerNavigator {
    public final MainActivity mainActivity;

    public DrawerToggleHelper(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        ActionBar ab = mainActivity.getSupportActionBar();
        // Without an action bar the title is skipped, but the menu is still rebuilt.
        if (ab != null) {
            ab.setTitle(R.string.app_name);
        }
        // Rebuilding the options menu lets it reflect that the drawer is now open; onDrawerClosed
        // does the same.
        mainActivity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        ActionBar ab = mainActivity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle(mainActivity.title);
        }
        mainActivity.invalidateOptionsMenu();
    }
}
