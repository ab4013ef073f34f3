/*
 * Stand-in for the AppMetrica analytics SDK, whose backend cannot be reached from here. It keeps
 * what the app hands it (the activation and the reported events) where a test can read it, and
 * logs it.
 */
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AppMetrica {

    private static final String TAG = "AppMetrica";

    /** The configuration of the last activation, or null before it. */
    public static AppMetricaConfig config;
    public static boolean activityAutoTracking;
    /** Every reported event as {name, value}, oldest first. */
    public static final List<String[]> reportedEvents = new ArrayList<>();

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.config = config;
        Log.i(TAG, "activated with key " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        activityAutoTracking = true;
    }

    public static void reportEvent(String eventName, String eventValue) {
        reportedEvents.add(new String[]{eventName, eventValue});
        Log.i(TAG, eventName + ": " + eventValue);
    }
}
