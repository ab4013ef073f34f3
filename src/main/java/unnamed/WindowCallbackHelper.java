/*
 * Static forwarders to Window.Callback. One passes a SearchEvent to onSearchRequested and returns
 * whether the search was handled. The other calls onWindowStartingActionMode with a mode type and
 * returns the callback's ActionMode, which is null when the callback does not start one.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackHelper {
    public static boolean dispatchSearchRequested(Window.Callback callback, SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }

    public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback actionModeCallback, int type) {
        return callback.onWindowStartingActionMode(actionModeCallback, type);
    }
}
