package unnamed;

import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers shared across the app: the server token and the database password derived from
 * it, preference writes and string building. The token and the server's other values are stored
 * as JSON text, with their quotes.
 */
public final class TokenHelpers {

    /**
     * s without head characters at its start and tail at its end (the quotes of a stored JSON
     * string); s itself when it is shorter than that.
     */
    public static String transformToken(int head, int tail, String s) {
        // Example: head 1, tail 1 turns "\"abc\"" into "abc". A one-character string is returned
        // unchanged.
        if (s.length() < head + tail) {
            return s;
        }
        return s.substring(head, s.length() - tail);
    }

    /**
     * Same as transformToken.
     */
    public static String prepareToken(int head, int tail, String s) {
        return transformToken(head, tail, s);
    }

    /**
     * The database password: HMAC-SHA256 of the token under the app's key, in lower-case hex,
     * characters start to end. An empty token gives "" (a database without a password).
     */
    public static String buildPassword(String key, String token, int start, int end) {
        // A null token throws NullPointerException here.
        if (token.isEmpty()) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte gives two hex digits, so the 32-byte digest gives 64 characters. start
                // and end must satisfy 0 ≤ start ≤ end ≤ 64.
                hex.append(String.format("%02x", b & 0xff));
            }
            // Example: start 0 and end 16 keep the first 16 hex characters.
            return hex.substring(start, end);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        // apply writes to disk later, but the value can be read back from memory at once.
        preferences.edit().putString(key, value).apply();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder newBuilder(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static int weightedSum(int a, int b, int c, int d) {
        // Example: (5 - 2) * 3 + 4 = 13. Overflow wraps around silently.
        return (a - b) * c + d;
    }
}
