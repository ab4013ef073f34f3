/*
 * Stand-in for the AppMetrica analytics SDK: a module told when clients bind to and leave the
 * analytics service.
 */
package io.appmetrica.analytics.modulesapi.internal.service;

import android.content.Intent;

public interface ModuleServiceLifecycleObserver {

    void onClientConnected(Intent intent);

    void onClientDisconnected(Intent intent);
}
