package unnamed;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

/**
 * Loads the emoji font's metadata from a font provider (emoji2 FontRequestMetadataLoader,
 * package-private there); SideSheetRunnable case 12 builds the metadata and reports it to the
 * callback.
 */
public abstract class FontMetadataLoader {
    public final Context context;
    public final Object lock = new Object();
    /**
     * Null until set after construction.
     */
    public Callback callback;

    /**
     * Protected: only subclasses supply fetch and finish.
     */
    protected FontMetadataLoader(Context context) {
        this.context = context;
    }

    /** The font the provider returns for the request. */
    public abstract FontsContractCompat.FontInfo fetch();

    /** Drops the callback and what the load held. */
    public abstract void finish();

    /** Told the outcome of the load. */
    public interface Callback {
        void onSuccess(EmojiMetadataRepo repo);

        void onFailure(Throwable error);
    }
}
