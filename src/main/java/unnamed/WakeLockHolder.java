package unnamed;

import android.content.Intent;

/**
 * Firebase Messaging's wake-lock holder (WakeLockHolder, whose jar is not served): an intent
 * started as wakeful carries a mark, and completing it clears the mark. This app holds no wake
 * lock, so there is none to release.
 */
public final class WakeLockHolder {
    static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private WakeLockHolder() {
    }

    public static void complete(Intent intent) {
        // Only a marked intent is changed. The extra is set to false, not removed, so the key
        // remains. A null intent throws.
        if (intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
            intent.putExtra(EXTRA_WAKEFUL_INTENT, false);
        }
    }
}
