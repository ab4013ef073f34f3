/*
 * Applies a bitmap transformation to a Drawable resource. The drawable is turned into a bitmap
 * resource using Glide's bitmap pool, the wrapped transformation runs on that, and a changed
 * result is wrapped back as a lazy bitmap drawable. Equality, hashing and the disk-cache key all
 * come from the wrapped transformation alone, so two instances that differ only in requireBitmap
 * are equal and share a cache key.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import java.security.MessageDigest;

public final class DrawableTransformation implements Transformation {

    public final Transformation wrapped;
    public final boolean requireBitmap;

    public DrawableTransformation(Transformation transformation, boolean isRequired) {
        wrapped = transformation;
        requireBitmap = isRequired;
    }

    @Override
    public final Resource transform(
            Context context,
            Resource resource,
            int outWidth,
            int outHeight
    ) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();

        Drawable drawable = (Drawable) resource.get();
        // The converter is called by reflection, and a null result means the drawable could not be
        // turned into a bitmap.
        Resource bitmapResource = (Resource) Reflection.call(null, Reflection.type("com.bumptech.glide.load.resource.bitmap.DrawableToBitmapConverter"), "convert", bitmapPool, drawable,
                outWidth, outHeight);
        if (bitmapResource != null) {
            Resource transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
            // If the wrapped transformation returned the resource it was given, nothing changed.
            // The temporary bitmap resource is recycled and the original drawable resource is
            // returned untouched.
            if (!transformed.equals(bitmapResource)) {
                return LazyBitmapDrawableResource.obtain(context.getResources(), transformed);
            } else {
                transformed.recycle();
                return resource;
            }
        } else {
            // When requireBitmap is false, a drawable that cannot be converted passes through
            // unchanged; when it is true, the transform fails.
            if (!requireBitmap) {
                return resource;
            } else {
                throw new IllegalArgumentException("Unable to convert " + drawable +
                        " to a Bitmap");
            }
        }
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return wrapped.hashCode();
    }

}
