package unnamed;

import android.content.Context;

/**
 * MultiDex.install: loads the secondary dex files on runtimes before API 21. The app starts at
 * API 21, where the runtime loads every dex file itself, so nothing is left to do.
 */
public final class MultiDex {

    /**
     * The context is ignored, and the call has no effect.
     */
    public static void install(Context context) {
    }
}
