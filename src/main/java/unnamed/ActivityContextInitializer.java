package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;

/**
 * Runs ComponentActivity.b on the held activity once a context is available; the passed context is
 * ignored.
 */
public final class ActivityContextInitializer implements ContextListener {
    public ActivityContextInitializer(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    public final ComponentActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        ComponentActivity.b(this.activity);
    }
}
