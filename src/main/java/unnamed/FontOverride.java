package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

/**
 * Replaces one of Typeface's static default faces (DEFAULT, MONOSPACE, SERIF, SANS_SERIF) with a
 * font from the assets, so that views without their own font use it.
 */
public final class FontOverride {

    public static void apply(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // A missing asset or an inaccessible field is logged, and the face in place stays.
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            // The field is static, hence the null receiver.
            Reflection.set(null, Typeface.class, staticTypefaceFieldName, typeface);
        } catch (Exception e) {
            Log.w("FontOverride", "cannot set " + staticTypefaceFieldName + " to " + fontAssetName, e);
        }
    }
}
