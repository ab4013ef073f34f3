package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.View.PromoActivity;
import com.alrolio.endocrino.View.StartLogoFullScreenActivity;
import com.alrolio.endocrino.utils.AppPreferences;

/**
 * The splash screen's runnables, chosen by {@link #type}:
 * <ul>
 * <li>0: leave the splash for the screen the saved state asks for: the main screen once the user
 * has entered or has a saved login, the promo screen for a promo login not yet entered, the login
 * screen otherwise;</li>
 * <li>1: open the main screen;</li>
 * <li>2: hide the action bar and the system bars (full screen).</li>
 * </ul>
 */
public final class StartLogoRunnable implements Runnable {
    public final StartLogoFullScreenActivity activity;
    public final int type;

    public StartLogoRunnable(StartLogoFullScreenActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // The splash may already be leaving, so a second screen is not started.
                if (activity.isFinishing()) {
                    return;
                }
                String login = AppPreferences.AuthData.getLogin(activity);
                Class<?> next;
                // hasEntered leads to the main screen whatever the saved login is.
                if (activity.hasEntered || (!TextUtils.isEmpty(login) && !AppPreferences.AuthData.isPromo(activity))) {
                    next = MainActivity.class;
                } else if (!TextUtils.isEmpty(login)) {
                    // Reached only with a saved login that is a promo one.
                    next = PromoActivity.class;
                } else {
                    next = LoginActivity.class;
                }
                activity.startActivity(new Intent(activity, next));
                // Finishing the splash keeps Back from returning to it.
                activity.finish();
                return;
            }
            case 1:
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            default: {
                ActionBar actionBar = activity.getSupportActionBar();
                // Some themes have no action bar, and then this is null.
                if (actionBar != null) {
                    actionBar.hide();
                }
                // IMMERSIVE_STICKY hides the bars again after a swipe shows them. The LAYOUT flags
                // keep the content from resizing as the bars come and go.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }
}
