package unnamed;

/**
 * Receives the app quality session ids for crash reports (Firebase Crashlytics'
 * CrashlyticsAppQualitySessionsSubscriber, whose jar is not served); SessionFileManager only keeps it.
 */
public class CrashlyticsAppQualitySessionsSubscriber {
}
