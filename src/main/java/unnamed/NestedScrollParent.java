/*
 * Callbacks a parent view implements to join nested scrolling, each naming the target view and
 * most taking an input type.
 */
package unnamed;

import android.view.View;

public interface NestedScrollParent {
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onStopNestedScroll(int type, View target);
}
