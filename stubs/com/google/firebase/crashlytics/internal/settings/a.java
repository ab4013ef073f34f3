/*
 * Stand-in for Firebase Crashlytics (internal name): the provider of the crash-report settings.
 */
package com.google.firebase.crashlytics.internal.settings;

public class a {

    /** The settings: a.a is the session data, whose a is the most custom exception events kept. */
    public static final class Settings {
        public final SessionData a = new SessionData();
    }

    public static final class SessionData {
        public int a = 8;
    }

    private final Settings settings = new Settings();

    public Settings b() {
        return settings;
    }
}
