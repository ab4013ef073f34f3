package unnamed;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.SignUpFullscreenActivity;
import com.alrolio.endocrino.utils.DialogUtil;

/**
 * Click listeners of the sign-up screen, chosen by {@link #type}:
 * <ul>
 * <li>0: "back" closes the form;</li>
 * <li>1: "read the agreement" shows the user agreement;</li>
 * <li>2: a tap on the content shows or hides the action bar (full-screen toggle).</li>
 * </ul>
 */
public final class SignUpClickListener implements View.OnClickListener {
    public final SignUpFullscreenActivity activity;
    public final int type;

    public SignUpClickListener(SignUpFullscreenActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.finish();
                return;
            case 1:
                DialogUtil.showNotificationDialog(activity, activity.getString(R.string.user_agreement_text));
                return;
            // Every type other than 0 and 1 lands here, not only 2.
            default:
                if (activity.visible) {
                    // While the bar is visible, the work is handed to SideSheetRunnable with case
                    // 29.
                    new SideSheetRunnable(activity, 29).run();
                } else {
                    ActionBar actionBar = activity.getSupportActionBar();
                    // getSupportActionBar returns null when the theme has no action bar.
                    if (actionBar != null) {
                        actionBar.show();
                    }
                    activity.visible = true;
                    // A pending delayedTask is dropped, so nothing scheduled earlier runs after
                    // the bar is shown.
                    activity.handler.removeCallbacks(activity.delayedTask);
                }
        }
    }
}
