/*
 * Immutable pair of a session ID and the first session ID, plus a static instance of type b
 * created when the class loads.
 */
package unnamed;

public final class SessionIdPair {
    public static final com.google.firebase.sessions.b serializer = new com.google.firebase.sessions.b();
    public final String sessionId;
    public final String firstSessionId;

    public SessionIdPair(String sessionId, String firstSessionId) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
    }
}
