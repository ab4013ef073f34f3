package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

/**
 * Applies a bitmap transform to a drawable by converting it to a bitmap first. requireBitmap
 * decides whether drawables that cannot be converted pass through or fail.
 */
public final class DrawableTransformation implements ResourceTransform {

    public final ResourceTransform wrapped;
    public final boolean requireBitmap;

    public DrawableTransformation(ResourceTransform transformation, boolean isRequired) {
        wrapped = transformation;
        requireBitmap = isRequired;
    }

    @Override
    public final ImageResource transform(
            Context context,
            ImageResource resource,
            int outWidth,
            int outHeight
    ) {
        BitmapStore bitmapPool = com.bumptech.glide.a.b(context).a;

        Drawable drawable = (Drawable) resource.get();
        BitmapDrawableAdapter bitmapResource = ActionBarCompat.toBitmapResource(bitmapPool, drawable,
                outWidth, outHeight);
        if (bitmapResource != null) {
            ImageResource transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
            // A result equal to the converted bitmap means the wrapped transform changed nothing.
            // The temporary bitmap resource is recycled and the original drawable is returned.
            if (!transformed.equals(bitmapResource)) {
                return new BitmapDrawableAdapter(context.getResources(), transformed);
            } else {
                transformed.recycle();
                return resource;
            }
        } else {
            // If conversion gives null, the drawable passes through unchanged, unless a bitmap is
            // required.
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

    /**
     * Equality, hash and cache key depend only on the wrapped transform, so instances that differ
     * only in requireBitmap are treated as the same.
     */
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
