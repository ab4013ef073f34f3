/*
 * Builds datatransport's own generated graph by reflection and wraps it so a TransportRuntime can
 * be taken from runtimeProvider. Builder.build needs its context set first; it calls the generated
 * builder, gives it the context and builds the graph. The first runtimeProvider.get() pulls the
 * scheduler, uploader and work initializer out of the graph and creates the runtime with new wall
 * and uptime clocks. Later calls return that same instance.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import java.util.function.Supplier;

/**
 * TransportRuntime's dependency graph. The scheduler, uploader and work initializer come from
 * datatransport's own generated graph (DaggerTransportRuntimeComponent, not public), reached by
 * its real names; the runtime is made once, on first use.
 */
public final class RuntimeComponent {
    /**
     * The lock on this component means concurrent first calls still create only one runtime.
     */
    public final Supplier<TransportRuntime> runtimeProvider;
    private TransportRuntime runtime;

    RuntimeComponent(Object graph) {
        this.runtimeProvider = () -> {
            synchronized (this) {
                if (runtime == null) {
                    runtime = new TransportRuntime(new WallTimeClock(), new UptimeClock(),
                            (Scheduler) provided(graph, "defaultSchedulerProvider"),
                            (Uploader) provided(graph, "uploaderProvider"),
                            (WorkInitializer) provided(graph, "workInitializerProvider"));
                }
                return runtime;
            }
        };
    }

    /**
     * Looks up the member named provider on the graph through Reflection.get, then calls get() on
     * it, so each object comes from the graph's own provider.
     */
    private static Object provided(Object graph, String provider) {
        Object p = Reflection.get(graph, graph.getClass(), provider);
        return Reflection.call(p, p.getClass(), "get");
    }

    /** Builds the graph for an application context. */
    public static final class Builder {
        public Context context;

        public RuntimeComponent build() {
            Object builder = Reflection.call(null, Reflection.type("com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent"), "builder");
            Reflection.call(builder, builder.getClass(), "setApplicationContext", context);
            return new RuntimeComponent(Reflection.call(builder, builder.getClass(), "build"));
        }
    }
}
