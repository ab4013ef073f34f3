/*
 * Stand-in for the AppMetrica analytics SDK: an error reported by a plugin.
 */
package io.appmetrica.analytics.plugins;

public class PluginErrorDetails {

    public final String message;

    public PluginErrorDetails(String message) {
        this.message = message;
    }
}
