package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Builds typefaces from the fonts a font provider returns (androidx.core TypefaceCompat's impl).
 */
public final class TypefaceFactory {
    /**
     * One shared instance; the class keeps no state.
     */
    public static final TypefaceFactory impl = new TypefaceFactory();

    private TypefaceFactory() {
    }

    public Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        // No cancellation signal is passed, so loading the font files cannot be cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
