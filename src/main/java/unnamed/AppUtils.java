package unnamed;

import android.content.SharedPreferences;

/**
 * The token and password helpers under the names DatabaseLoadTask calls them by; the work is done
 * by FragmentTransactions.
 */
public final class AppUtils {

    public static String encodeToken(int head, int tail, String token) {
        return FragmentTransactions.transformToken(head, tail, token);
    }

    public static String encodeWithKey(String key, String token, int start, int end) {
        return FragmentTransactions.buildPassword(key, token, start, end);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        FragmentTransactions.putString(preferences, key, value);
    }
}
