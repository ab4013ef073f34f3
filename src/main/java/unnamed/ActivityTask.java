package unnamed;

import androidx.appcompat.app.ActionBar;

import com.alrolio.endocrino.View.LoginActivity;

/**
 * Runnables of the login screen, chosen by {@link #type}. 16: show the action bar again (the
 * full-screen template's second step of "show").
 */
public final class ActivityTask implements Runnable {
    public final LoginActivity activity;
    public final int type;

    public ActivityTask(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }
}
