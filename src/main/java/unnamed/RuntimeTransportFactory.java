package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.Set;

/**
 * What TransportRuntime.newFactory hands out: the encodings a destination takes, its transport
 * context and the runtime that sends through it.
 */
public final class RuntimeTransportFactory {
    /**
     * Raw set, kept as the reference passed in. The fields are set once.
     */
    public final Set encodings;
    public final TransportContext transportContext;
    public final TransportRuntime runtime;

    public RuntimeTransportFactory(Set encodings, TransportContext transportContext, TransportRuntime runtime) {
        this.encodings = encodings;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }
}
