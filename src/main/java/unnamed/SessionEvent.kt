/*
 * Pairs an event type with the session data and application info it describes.
 */
package unnamed

import com.google.firebase.sessions.EventType

data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo
)
