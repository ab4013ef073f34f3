/*
 * Stand-in for the AppMetrica analytics SDK (internal name): hands a service intent on to a
 * module's lifecycle observer.
 */
package io.appmetrica.analytics.impl;

import android.content.Intent;

import io.appmetrica.analytics.modulesapi.internal.service.ModuleServiceLifecycleObserver;

public final class yc {

    private yc() {
    }

    public static void a(ModuleServiceLifecycleObserver observer, Intent intent) {
        observer.onClientConnected(intent);
    }

    public static void b(ModuleServiceLifecycleObserver observer, Intent intent) {
        observer.onClientDisconnected(intent);
    }
}
