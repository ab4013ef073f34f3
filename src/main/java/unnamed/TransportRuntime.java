/*
 * Process-wide access to a transport runtime. initialize builds a RuntimeComponent once from the
 * application context, and getInstance then gets a TransportRuntime from it. Calling getInstance
 * before initialize throws IllegalStateException. Building a TransportRuntime asks the
 * WorkInitializer to schedule contexts at once. newFactory pairs a destination's encodings and
 * extras with this runtime in a RuntimeTransportFactory.
 */
package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedDestination;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.Clock;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class TransportRuntime {
    /**
     * volatile, so a thread reading it outside the lock sees a fully built component.
     */
    public static volatile RuntimeComponent instance = null;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final Scheduler scheduler;
    public final Uploader uploader;

    public TransportRuntime(Clock wallClock, Clock monotonicClock, Scheduler scheduler, Uploader uploader, WorkInitializer initializer) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        // getClass throws NullPointerException for a null initializer before any scheduling
        // happens.
        initializer.getClass();
        initializer.ensureContextsScheduled();
    }

    public static TransportRuntime getInstance() {
        RuntimeComponent component = instance;
        if (component != null) {
            return component.runtimeProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context applicationContext) {
        // The outer check skips locking once the component is set. The inner check stops two
        // racing threads from each building a component.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    RuntimeComponent.Builder componentBuilder = new RuntimeComponent.Builder();
                    applicationContext.getClass();
                    componentBuilder.context = applicationContext;
                    instance = componentBuilder.build();
                }
            }
        }
    }

    public final RuntimeTransportFactory newFactory(EncodedDestination destination) {
        // instanceof is false only for null, which then fails at getClass below; any real
        // destination gets a read-only view of CctDestination.SUPPORTED_ENCODINGS.
        Set encodings = destination instanceof EncodedDestination ? Collections.unmodifiableSet(CctDestination.SUPPORTED_ENCODINGS) : Collections.singleton(Encoding.of("proto"));
        TransportContext.Builder builder = TransportContext.builder();
        destination.getClass();
        builder.setBackendName("cct");
        // Any destination that is not a CctDestination throws ClassCastException here.
        CctDestination cctDestination = (CctDestination) destination;
        String endpoint = cctDestination.endpoint;
        String key = cctDestination.key;
        // Extras are null only when both fields are null. Otherwise they are the UTF-8 bytes of
        // "1$", the endpoint, a backslash and the key. A null key becomes empty, so endpoint "e"
        // gives 1$e\, while a null endpoint with key "k" gives 1$null\k.
        builder.setExtras((key == null && endpoint == null) ? null : ("1$" + endpoint + "\\" + (key == null ? "" : key)).getBytes(Charset.forName("UTF-8")));
        return new RuntimeTransportFactory(encodings, builder.build(), this);
    }
}
