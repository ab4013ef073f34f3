/*
 * Stand-in for Firebase Crashlytics (internal name): the crash-report controller, with the crash
 * marker file, the current session, the sessions that hold reports and the analytics event logger.
 */
package com.google.firebase.crashlytics.internal.common;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.FileMarker;

public class a {

    /** The sessions that have crash reports waiting. */
    public static final class Reports {
        public final Set<String> sessionIds = new HashSet<>();

        public boolean c(String sessionId) {
            return sessionIds.contains(sessionId);
        }
    }

    /** Keeps the analytics events it is given, and logs them. */
    public static final class EventLogger {
        public final List<Bundle> events = new ArrayList<>();

        public void m(Bundle event) {
            events.add(event);
            Log.d("FirebaseCrashlytics", "event " + event);
        }
    }

    public final FileMarker c;
    public final Reports j = new Reports();
    public final EventLogger k = new EventLogger();
    public String sessionId;

    public a(FileMarker crashMarker) {
        this.c = crashMarker;
    }

    /** The current session, or null before one starts. */
    public String d() {
        return sessionId;
    }
}
