/*
 * Groups single platform calls behind static helpers so callers reach each one through one place.
 * Every method forwards its arguments unchanged.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.StrictMode;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.view.Gravity;
import android.widget.Button;

import com.alrolio.endocrino.R;

public abstract class UiHelper {
    /**
     * Returns checkSelfPermission's result for ACCESS_MEDIA_LOCATION:
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
     */
    public static int hasMediaLocationPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION);
    }

    /**
     * Index 1 is the drawable's second layer, so bg must hold at least two layers, as it must for
     * setLayerSize below.
     */
    public static void centerLayerOne(LayerDrawable bg) {
        bg.setLayerGravity(1, Gravity.CENTER);
    }

    public static void setLayerSize(LayerDrawable bg, int w, int h) {
        bg.setLayerSize(1, w, h);
    }

    public static void setMediaUri(MediaDescription.Builder mediaBuilder, Uri uri) {
        mediaBuilder.setMediaUri(uri);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    public static void setTextDirection(final StaticLayout.Builder builder,
                                        final TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    /**
     * Applies a style resource to the button's text; this and the next method differ only in the
     * style used.
     */
    public static void applySecondaryTextStyle(Button btn) {
        btn.setTextAppearance(R.style.SecondaryText);
    }

    public static void applyAccentTextStyle(Button btn) {
        btn.setTextAppearance(R.style.AccentText);
    }
}
