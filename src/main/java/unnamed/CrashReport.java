package unnamed;

import java.io.File;

/**
 * A Crashlytics report handed to the sender (CrashlyticsReportWithSessionId, whose jar is not
 * served): the session it belongs to and the file it was read from.
 */
public final class CrashReport {
    public final String sessionId;
    public final File file;

    /**
     * Both are kept as given; nothing is read from the file here.
     */
    public CrashReport(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }
}
