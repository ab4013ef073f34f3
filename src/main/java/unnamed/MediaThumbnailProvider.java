/*
 * Acts as a Glide model-loader factory for content URIs, as the fetcher factory that loader calls
 * back into, and as a MediaStore thumbnail lookup. build(MultiModelLoaderFactory) wraps this
 * object in a UriLoader, and that loader later calls build(Uri) to get a fetcher for each URI.
 * queryThumbnail is separate from that path and shares only the resolver.
 */
package unnamed;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * kind 1 fetches through StreamLocalUriFetcher and any other kind through AssetFileDescriptorLocalUriFetcher. Both
 * kinds build the same loader.
 */
public final class MediaThumbnailProvider implements UriLoader.LocalUriFetcherFactory, ModelLoaderFactory, ThumbnailCursorQuery {

    /**
     * Only the _data column is requested, so each row of the returned cursor has one column.
     */
    public static final String[] PROJECTION = new String[]{"_data"};
    public final int kind;
    public final ContentResolver resolver;

    public MediaThumbnailProvider(ContentResolver resolver, int kind) {
        this.kind = kind;
        this.resolver = resolver;
    }

    @Override
    public DataFetcher build(Uri uri) {
        switch (this.kind) {
            case 1:
                return new StreamLocalUriFetcher(this.resolver, uri);
            default:
                return new AssetFileDescriptorLocalUriFetcher(this.resolver, uri);
        }
    }

    @Override
    public Cursor queryThumbnail(Uri mediaUri) {
        // The last path segment is used as the image id, e.g. a URI ending in /images/media/42
        // queries image_id = 42.
        String mediaId = mediaUri.getLastPathSegment();
        String[] selectionArgs = new String[]{mediaId};
        // The "kind = 1" here filters the thumbnails table's own kind column and has nothing to do
        // with this object's kind field.
        return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        switch (this.kind) {
            case 1:
                return new UriLoader(this);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public void teardown() {
        // Nothing to release.
    }
}
