/*
 * Stand-in for the AppMetrica analytics SDK (internal name): the reporter of plugin errors. It
 * keeps what it is given where a test can read it, and logs it.
 */
package io.appmetrica.analytics.impl;

import android.util.Log;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.util.ArrayList;
import java.util.List;

public class A0 {

    public final List<PluginErrorDetails> reportedErrors = new ArrayList<>();

    public static void a(A0 reporter, PluginErrorDetails details) {
        reporter.reportedErrors.add(details);
        Log.w("AppMetrica", "plugin error: " + details.message);
    }
}
