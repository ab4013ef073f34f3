package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * kind 1 fetches through ContentStreamFetcher and any other kind through ContentUriFetcher. Both
 * kinds build the same loader.
 */
public final class MediaThumbnailProvider implements FetcherFactory, LoaderFactory, ThumbnailCursorQuery {

    public static final String[] PROJECTION = new String[]{"_data"};
    public final int kind;
    public final ContentResolver resolver;

    public MediaThumbnailProvider(ContentResolver resolver, int kind) {
        this.kind = kind;
        this.resolver = resolver;
    }

    @Override
    public ResourceFetcher createFetcher(Uri uri) {
        switch (this.kind) {
            case 1:
                return new ContentStreamFetcher(this.resolver, uri, 0);
            default:
                return new ContentUriFetcher(1, uri, this.resolver);
        }
    }

    @Override
    public Cursor queryThumbnail(Uri mediaUri) {
        // The last path segment is taken as the image id, e.g. a URI ending in /42 queries
        // image_id 42.
        String mediaId = mediaUri.getLastPathSegment();
        String[] selectionArgs = new String[]{mediaId};
        // Thumbnail kind 1 is MediaStore's MINI_KIND. The id is passed as a bound argument, not
        // joined into the selection.
        return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    @Override
    public ResourceLoader createLoader(RowMapper rowMapper) {
        switch (this.kind) {
            case 1:
                return new UriResourceLoader(this);
            default:
                return new UriResourceLoader(this);
        }
    }
}
