/*
 * Stand-in for the AppMetrica analytics SDK (internal name): starts and stops the location
 * updates a listener receives.
 */
package io.appmetrica.analytics.location.impl;

import android.location.LocationListener;
import android.location.LocationManager;

public final class r {

    public final LocationListener listener;

    public r(LocationListener listener) {
        this.listener = listener;
    }

    /** Stops the updates. */
    public static Object a(r location, LocationManager manager) {
        manager.removeUpdates(location.listener);
        return null;
    }

    /** Starts passive updates. */
    public static Object b(r location, LocationManager manager) {
        manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, location.listener);
        return null;
    }
}
