package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * A datatransport transport (runtime TransportImpl, package-private there): the context its
 * events are sent in.
 */
public class TransportImplRef {
    public final TransportContext transportContext;

    public TransportImplRef(TransportContext transportContext) {
        // Fixed at construction, so every event of this transport uses this context.
        this.transportContext = transportContext;
    }
}
