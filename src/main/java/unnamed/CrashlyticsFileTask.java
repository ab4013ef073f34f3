/*
 * Callable with two modes over a CrashReportingCore. Mode 0 deletes the initialization marker
 * file, built from the store's filesDir and the marker's fileName. It returns the delete result,
 * or FALSE if anything throws. Any other mode looks for the controller's c marker file: if it
 * exists it is deleted and TRUE is returned. Otherwise the result is TRUE only when d() gives a
 * non-null id that j.c accepts.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Callable;

public final class CrashlyticsFileTask implements Callable {
    public final CrashReportingCore core;
    public final int mode;

    public CrashlyticsFileTask(CrashReportingCore core, int mode) {
        this.mode = mode;
        this.core = core;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                try {
                    FileMarker marker = this.core.initializationMarker;
                    FileStore fileStore = marker.fileStore;
                    // getClass throws NullPointerException at once if the store is null; inside
                    // this try that becomes FALSE.
                    fileStore.getClass();
                    return Boolean.valueOf(new File(fileStore.filesDir, marker.fileName).delete());
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            default:
                com.google.firebase.crashlytics.internal.common.a controller = this.core.controller;
                FileMarker crashMarker = controller.c;
                FileStore crashStore = crashMarker.fileStore;
                crashStore.getClass();
                File file = new File(crashStore.filesDir, crashMarker.fileName);
                if (file.exists()) {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                    FileStore deleteStore = crashMarker.fileStore;
                    deleteStore.getClass();
                    new File(deleteStore.filesDir, crashMarker.fileName).delete();
                    return Boolean.TRUE;
                }
                String sessionId = controller.d();
                // A null sessionId short-circuits, so j.c is never called with null.
                return sessionId != null && controller.j.c(sessionId) ? Boolean.TRUE : Boolean.FALSE;
        }
    }
}
