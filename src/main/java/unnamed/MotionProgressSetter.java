/*
 * Applies the spline value at a given progress to a view's progress. A MotionLayout is set
 * directly; any other view is set through a public setProgress(float) method found by reflection.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.utils.ViewSpline;
import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MotionProgressSetter extends ViewSpline {
    /**
     * This flag is shared across all views, so after one failed lookup every later
     * non-MotionLayout view is skipped, even one of a different class.
     */
    public boolean methodMissing;

    @Override
    public final void setProperty(View child, float progress) {
        if (child instanceof MotionLayout) {
            ((MotionLayout) child).setProgress(get(progress));
        } else if (!this.methodMissing) {
            Method m = null;
            Class clazz = child.getClass();

            try {
                m = clazz.getMethod("setProgress", new Class[]{Float.TYPE});
            } catch (NoSuchMethodException e) {
                this.methodMissing = true;
            }

            if (m != null) {
                try {
                    // Failures raised by the call are ignored, and the call is not retried.
                    m.invoke(child, get(progress));
                } catch (IllegalAccessException | InvocationTargetException e) {
                }
            }
        }

    }
}
