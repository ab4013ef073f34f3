package unnamed;

import android.content.Context;

/**
 * Carries the context whose "preferences" a request reads and writes.
 */
public final class PreferenceHolder {
    public final Context context;
    /**
     * kind is stored as given. Nothing here checks its range.
     */
    public final int kind;

    public PreferenceHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
