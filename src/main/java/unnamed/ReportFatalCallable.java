/*
 * Packs a fatal flag of 1 and the stored timestamp into a Bundle, passes it to m on the reporter's
 * k field, and returns null.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class ReportFatalCallable implements Callable {
    public final long timestamp;
    public final com.google.firebase.crashlytics.internal.common.a reporter;

    public ReportFatalCallable(com.google.firebase.crashlytics.internal.common.a reporter, long timestamp) {
        this.reporter = reporter;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        Bundle bundle = new Bundle();
        bundle.putInt("fatal", 1);
        bundle.putLong("timestamp", this.timestamp);
        this.reporter.k.m(bundle);
        return null;
    }
}
