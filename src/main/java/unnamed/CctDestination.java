package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedDestination;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The "cct" backend as a destination: an endpoint and an optional API key (the CCT backend's
 * CCTDestination, which is not served here).
 */
public final class CctDestination implements EncodedDestination {
    /**
     * Both encodings are always offered, and the set is unmodifiable, so callers cannot add to it.
     */
    public static final Set<Encoding> SUPPORTED_ENCODINGS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(Encoding.of("proto"), Encoding.of("json"))));

    public final String endpoint;
    public final String key;

    public CctDestination(String endpoint, String key) {
        this.endpoint = endpoint;
        this.key = key;
    }

    @Override
    public String getName() {
        return "cct";
    }

    /** "1$", the endpoint, a backslash and the key; null when both are null. */
    @Override
    public byte[] getExtras() {
        if (key == null && endpoint == null) {
            return null;
        }
        // A null key leaves nothing after the backslash. For example, endpoint "e" with key "k"
        // gives "1$e\k", and "e" with no key gives "1$e\".
        return ("1$" + endpoint + "\\" + (key == null ? "" : key)).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public Set<Encoding> getSupportedEncodings() {
        return SUPPORTED_ENCODINGS;
    }
}
