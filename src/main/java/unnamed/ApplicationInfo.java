package unnamed;

/**
 * The application part of a SessionEvent (firebase-sessions ApplicationInfo, whose jar is not
 * served); nothing reads a member of it.
 */
public final class ApplicationInfo {
}
