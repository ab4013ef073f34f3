package unnamed;

/**
 * One event of a crash report session (Firebase Crashlytics' CrashlyticsReport.Session.Event, whose
 * jar is not served); SessionFileManager stores it as JSON in the session's folder.
 */
public class CrashEvent {
}
