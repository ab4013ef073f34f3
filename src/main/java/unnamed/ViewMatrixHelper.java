/*
 * Builds the matrix that maps a descendant's local coordinates into an ancestor's. It recurses up
 * to the ancestor first, then pre-applies, level by level, each parent's scroll offset and each
 * view's position and own transform. The result is pre-multiplied onto whatever out already holds,
 * so callers wanting a pure mapping pass an identity matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewMatrixHelper {
  public static final ThreadLocal matrixThreadLocal = new ThreadLocal();
  public static final ThreadLocal rectThreadLocal = new ThreadLocal();

  public static void computeMatrixToAncestor(ViewParent ancestor, View descendant, Matrix out) {
    ViewParent parent = descendant.getParent();
    // Recursion stops at the ancestor or at a parent that is not a View. Outer levels are applied
    // first and inner ones are pre-concatenated after them.
    if(parent instanceof View && parent != ancestor) {
      View parentView = (View)parent;
      ViewMatrixHelper.computeMatrixToAncestor(ancestor, parentView, out);
      // The parent's scroll is subtracted because children are laid out in its scrolled content
      // coordinates.
      out.preTranslate((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
    }

    out.preTranslate((float)descendant.getLeft(), (float)descendant.getTop());
    // The view's own transform is added only when it is not the identity.
    if(!descendant.getMatrix().isIdentity()) {
      out.preConcat(descendant.getMatrix());
    }

  }
}
