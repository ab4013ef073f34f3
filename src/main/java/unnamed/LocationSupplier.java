/*
 * Function adapter that casts its argument to LocationManager. It passes that argument and the
 * stored r instance to the static r.b in mode 0, or to r.a in any other mode, and returns the
 * result.
 */
package unnamed;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class LocationSupplier implements FunctionWithThrowable {
    public final int mode;
    public final io.appmetrica.analytics.location.impl.r location;

    public LocationSupplier(io.appmetrica.analytics.location.impl.r location, int mode) {
        this.mode = mode;
        this.location = location;
    }

    @Override
    public final Object apply(Object locationManager) {
        switch (mode) {
            case 0:
                // An argument that is not a LocationManager throws ClassCastException here, before
                // r is used.
                return io.appmetrica.analytics.location.impl.r.b(this.location, (LocationManager) locationManager);
            default:
                return io.appmetrica.analytics.location.impl.r.a(this.location, (LocationManager) locationManager);
        }
    }
}
