package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleCompat {
    /**
     * Takes Object so callers need not reference ULocale on API levels without it.
     */
    public static ULocale addLikelySubtags(Object obj) {
        return ULocale.addLikelySubtags((ULocale) obj);
    }

    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScript2(Object obj) {
        return ((ULocale) obj).getScript();
    }
}
