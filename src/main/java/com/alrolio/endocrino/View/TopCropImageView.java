/*
 * An image view that scales its drawable uniformly until it covers the padded area, then anchors
 * it at the top-left. The matrix holds only a scale, with no translation, so overflow is cut from
 * the bottom or right edge. Every constructor switches the view to MATRIX scaling, and the matrix
 * is recomputed on each frame change and layout.
 */
package com.alrolio.endocrino.View;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {


    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.MATRIX);
    }


    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        // Runs before super.setFrame, so it still sees the old size; the call in onLayout repeats
        // the work with the final size.
        cropToTop();
        return super.setFrame(l, t, r, b);
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cropToTop();
    }


    public final void cropToTop() {

        Drawable d = getDrawable();

        // Without a drawable there is nothing to scale, so the matrix is left as it is.
        if (d == null) {
            return;
        }

        Matrix matrix = getImageMatrix();

        float scaleFactor;
        int w_view = getWidth() - getPaddingLeft() - getPaddingRight();
        int h_view = getHeight() - getPaddingTop() - getPaddingBottom();
        int w_drawable = d.getIntrinsicWidth();
        int h_drawable = d.getIntrinsicHeight();

        // Cross-multiplying compares aspect ratios without division. A 200x100 drawable in a
        // 100x100 view gives 20000 > 10000, so it scales by height to 1.0 and the right half is
        // cut; a 100x200 drawable scales by width, cutting the bottom.
        if (w_drawable * h_view > w_view * h_drawable) {
            scaleFactor = (float) h_view / (float) h_drawable;
        } else {
            scaleFactor = (float) w_view / (float) w_drawable;
        }

        matrix.setScale(scaleFactor, scaleFactor);
        setImageMatrix(matrix);
    }
}
