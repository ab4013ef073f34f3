package unnamed;

import android.graphics.Typeface;

/**
 * The emoji font and the metadata read from it (emoji2 MetadataRepo, whose constructor is private).
 * The metadata is emoji2's flatbuffer MetadataList, which is in a jar that is not on the class path.
 */
public final class EmojiMetadataRepo {
    public final Typeface typeface;
    /**
     * Kept as an Object; this class only passes it along and never reads it.
     */
    public final Object metadataList;

    public EmojiMetadataRepo(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
