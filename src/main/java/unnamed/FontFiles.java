package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.ByteBuffer;

/**
 * Reads a font file that a font provider serves.
 */
public final class FontFiles {
    private FontFiles() {
    }

    /** The file mapped into memory, or null when it cannot be opened. */
    public static ByteBuffer mmap(Context context, Uri uri) {
        // No cancellation signal is passed, so the mapping cannot be cancelled.
        return TypefaceCompatUtil.mmap(context, null, uri);
    }

    /**
     * The emoji metadata of the font (emoji2 MetadataListReader, package-private there), as the
     * flatbuffer MetadataList that EmojiMetadataRepo holds.
     */
    public static Object readMetadata(ByteBuffer buffer) {
        // A static method called by reflection, hence the null receiver. The result comes back as
        // Object.
        return Reflection.call(null, Reflection.type("androidx.emoji2.text.MetadataListReader"), "read", buffer);
    }
}
