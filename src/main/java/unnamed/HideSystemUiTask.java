package unnamed;

import android.view.View;

/**
 * Runnables without a screen of their own, chosen by {@link #type}. 1: the full-screen
 * template's second step of "hide": the view set in {@link #view} (if any) goes immersive.
 */
public final class HideSystemUiTask implements Runnable {
    public final int type;
    public View view;

    public HideSystemUiTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        // Read once, so the null check and the call use the same view.
        View v = this.view;
        if (v != null) {
            // Sticky immersive: a swipe shows the bars for a while, and then they hide again.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
