package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * A queue of strings kept in SharedPreferences under queueName, each entry followed by the separator
 * (firebase-messaging SharedPreferencesQueue, whose jar is not served); SideSheetRunnable case 27
 * writes it.
 */
public final class SharedPreferencesQueue {
    /**
     * In-memory copy of the entries. ArrayDeque rejects null, so a null entry cannot be queued.
     */
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String queueName;
    public final String separator;

    public SharedPreferencesQueue(SharedPreferences preferences, String queueName, String separator) {
        this.preferences = preferences;
        this.queueName = queueName;
        // The separator follows every entry, including the last one.
        this.separator = separator;
    }
}
