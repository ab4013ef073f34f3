/*
 * Loads a font for a FontRequest by passing a null target, the FontRequestWorker type, the name
 * getFontSync and the stored key, context, request and id to Reflection.call. The mode decides how
 * failures are handled: mode 0 lets any error reach the caller, and any other value turns it into
 * a result object.
 */
package unnamed;

import androidx.core.provider.FontRequest;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {
    public final int mode;
    public final String key;
    public final Context context;
    public final FontRequest settings;
    public final int loadId;

    public FontLoadTask(String key, Context context, FontRequest settings, int loadId, int mode) {
        this.mode = mode;
        this.key = key;
        this.context = context;
        this.settings = settings;
        this.loadId = loadId;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return Reflection.call(null, Reflection.type("androidx.core.provider.FontRequestWorker"), "getFontSync", this.key, this.context, this.settings, this.loadId);
            default:
                try {
                    return Reflection.call(null, Reflection.type("androidx.core.provider.FontRequestWorker"), "getFontSync", this.key, this.context, this.settings, this.loadId);
                } catch (Throwable unused) {
                    // Every Throwable, not only exceptions, is caught here and replaced by a
                    // TypefaceResult built with -3.
                    return Reflection.make(Reflection.type("androidx.core.provider.FontRequestWorker$TypefaceResult"), -3);
                }
        }
    }
}
