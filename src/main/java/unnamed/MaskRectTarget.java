/*
 * Lets an object receive its mask bounds as a float rectangle.
 */
package unnamed;

import android.graphics.RectF;

public interface MaskRectTarget {
    void setMaskRectF(RectF rectF);
}
