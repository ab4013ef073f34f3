/*
 * Stand-in for Firebase Crashlytics, whose backend cannot be reached from here. It keeps the
 * recorded errors where a test can read them, and logs them.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<Throwable> recordedExceptions = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        Log.e("FirebaseCrashlytics", "recorded", throwable);
    }
}
