package unnamed;

import android.view.View;

/**
 * Four view slots of a screen; FarmGroupsFragment keeps its recycler, progress bar, list button
 * and name header here.
 */
public final class ViewRefs {
    /**
     * All four slots are null until the screen sets them.
     */
    public View first;
    public View second;
    public View third;
    public View fourth;
}
