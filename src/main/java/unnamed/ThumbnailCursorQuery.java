package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the thumbnail rows of a media item.
 */
public interface ThumbnailCursorQuery {
    /**
     * The returned cursor belongs to the caller, who has to close it.
     */
    Cursor queryThumbnail(Uri mediaUri);
}
