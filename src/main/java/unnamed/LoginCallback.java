package unnamed;

import android.app.Activity;

/**
 * The login screen whose form SideSheetRunnable 19 brings back when a login gives no answer.
 */
public final class LoginCallback {
    /**
     * Kept so the form can be shown again on this activity.
     */
    public final Activity activity;

    public LoginCallback(Activity activity) {
        this.activity = activity;
    }
}
