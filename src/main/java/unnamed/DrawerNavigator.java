package unnamed;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The action bar's drawer toggle (androidx ActionBarDrawerToggle) for a drawer at the start edge.
 * drawerIndicatorEnabled follows setDrawerIndicatorEnabled; toggle() opens a closed drawer and
 * closes an open one.
 */
public class DrawerNavigator extends ActionBarDrawerToggle {
    public final DrawerLayout drawerLayout;
    /**
     * Starts true and is kept in step with the superclass only through the override below.
     */
    public boolean drawerIndicatorEnabled = true;

    public DrawerNavigator(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        super(activity, drawerLayout, openDescription, closeDescription);
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void setDrawerIndicatorEnabled(boolean enable) {
        super.setDrawerIndicatorEnabled(enable);
        this.drawerIndicatorEnabled = enable;
    }

    public void toggle() {
        // A drawer that is only partly visible, for example mid-slide, counts as visible and is
        // closed.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (drawerLayout.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
