/*
 * Adapts a module service lifecycle observer to M1: each Intent passed to a goes to yc.a when kind
 * is 0 and to yc.b for any other kind, together with the observer.
 */
package unnamed;

import android.content.Intent;

import io.appmetrica.analytics.modulesapi.internal.service.ModuleServiceLifecycleObserver;

public final class LifecycleIntentForwarder implements io.appmetrica.analytics.impl.M1 {

    public final int kind;
    public final ModuleServiceLifecycleObserver observer;

    public LifecycleIntentForwarder(ModuleServiceLifecycleObserver moduleServiceLifecycleObserver, int kind) {
        this.kind = kind;
        this.observer = moduleServiceLifecycleObserver;
    }

    @Override
    public void a(Intent intent) {
        switch (kind) {
            case 0:
                io.appmetrica.analytics.impl.yc.a(this.observer, intent);
                return;
            default:
                io.appmetrica.analytics.impl.yc.b(this.observer, intent);
                return;
        }
    }
}
