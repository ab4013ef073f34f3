/*
 * Stand-in for the AppMetrica analytics SDK (internal name): reads the last known location of a
 * provider.
 */
package io.appmetrica.analytics.location.impl;

import android.location.Location;
import android.location.LocationManager;

public final class u {

    public final String provider;

    public u(String provider) {
        this.provider = provider;
    }

    public static Location a(u source, LocationManager manager) {
        return manager.getLastKnownLocation(source.provider);
    }
}
