package unnamed;

/**
 * The session part of a SessionEvent (firebase-sessions SessionInfo, whose jar is not served);
 * nothing reads a member of it.
 */
public final class SessionData {
}
