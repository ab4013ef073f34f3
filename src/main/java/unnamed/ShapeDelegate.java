package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The state a shapeable view's outline is made from (Material ShapeableDelegate, whose fields are
 * package-private): its shape, the mask bounds and the shape's path.
 */
public abstract class ShapeDelegate {
    public ShapeAppearanceModel shapeModel;
    /**
     * maskBounds may be replaced as a whole. shapePath is final and can only be changed in place.
     */
    public RectF maskBounds = new RectF();
    public final Path shapePath = new Path();
}
