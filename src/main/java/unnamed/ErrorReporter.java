/*
 * One shared instance forwards caught throwables to Firebase Crashlytics; report and
 * recordException do the same, and callers reach it through getInstance.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends caught errors to the crash reports.
 */
public final class ErrorReporter {

    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public void report(Throwable throwable) {
        recordException(throwable);
    }
}
