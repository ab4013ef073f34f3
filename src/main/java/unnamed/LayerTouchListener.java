package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listeners chosen by {@link #type}. 0: the login screen's dark layer takes every touch,
 * so nothing under it reacts.
 */
public final class LayerTouchListener implements View.OnTouchListener {
    public final int type;

    public LayerTouchListener(int type) {
        this.type = type;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the touch for every type, so views below it never get it.
        return true;
    }
}
