package unnamed;

/**
 * The crash-report core: the marker of an unfinished initialization and the controller.
 */
public final class CrashReportingCore {
    public final FileMarker initializationMarker;
    public final com.google.firebase.crashlytics.internal.common.a controller;

    /**
     * Both are kept as given and never replaced afterwards.
     */
    public CrashReportingCore(FileMarker initializationMarker, com.google.firebase.crashlytics.internal.common.a controller) {
        this.initializationMarker = initializationMarker;
        this.controller = controller;
    }
}
