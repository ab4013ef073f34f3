/*
 * Stand-in for Firebase Sessions (internal name): the serializer of session ids, which the
 * stand-in never sends.
 */
package com.google.firebase.sessions;

public final class b {
}
