/*
 * Stand-in for Firebase Sessions: the type of a session event.
 */
package com.google.firebase.sessions;

public enum EventType {
    SESSION_START
}
