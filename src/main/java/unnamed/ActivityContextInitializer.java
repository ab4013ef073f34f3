package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs lambda$new$2 of the held ComponentActivity once a context is available; the passed context is
 * ignored.
 */
public final class ActivityContextInitializer implements OnContextAvailableListener {
    public ActivityContextInitializer(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    public final ComponentActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        Reflection.call(this.activity, ComponentActivity.class, "lambda$new$2", context);
    }
}
