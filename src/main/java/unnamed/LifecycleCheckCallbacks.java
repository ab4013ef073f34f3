/*
 * Follows one activity instance through the application's lifecycle callbacks. Start and destroy
 * count only for that instance, but any activity's pause can run the check, which hands the token,
 * the kept hash code and the pausing activity to ActivityRecreator.queueOnStopIfNecessary.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity that SideSheetRunnable is recreating (ActivityRecreator's
 * LifecycleCheckCallbacks, package-private in androidx.core): when the old instance is destroyed
 * without having started again, its stop is queued once.
 */
public final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    private Activity activity;
    private final int recreatingHashCode;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public LifecycleCheckCallbacks(Activity aboutToRecreate) {
        this.activity = aboutToRecreate;
        // Kept because the reference itself is dropped on destroy.
        this.recreatingHashCode = aboutToRecreate.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            // Any start of the watched instance blocks the queued stop for good, since started is
            // never reset.
            this.started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A false result leaves stopQueued unset, so a later pause tries again.
        if (this.destroyed && !this.stopQueued && !this.started
                && ActivityRecreator.queueOnStopIfNecessary(this.currentlyRecreatingToken, this.recreatingHashCode, activity)) {
            this.stopQueued = true;
            this.currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            // Dropping the reference keeps this listener from holding the destroyed instance.
            this.activity = null;
            this.destroyed = true;
        }
    }
}
