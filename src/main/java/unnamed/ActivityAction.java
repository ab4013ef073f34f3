package unnamed;

import android.view.View;

import com.alrolio.endocrino.View.SignUpFullscreenActivity;

/**
 * Runnables of the sign-up screen, chosen by {@link #type}. 21: the full-screen template's second
 * step of "hide": the form's content view goes immersive (system bars hidden).
 */
public final class ActivityAction implements Runnable {
    public final SignUpFullscreenActivity activity;
    public final int type;

    public ActivityAction(SignUpFullscreenActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        View content = activity.contentView;
        if (content != null) {
            content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
