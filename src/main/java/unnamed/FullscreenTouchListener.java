package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listeners of the full-screen screens, chosen by {@link #type}. 2: a touch is passed on
 * untouched (the screen handles it as usual).
 */
public final class FullscreenTouchListener implements View.OnTouchListener {
    public final int type;

    public FullscreenTouchListener(int type) {
        this.type = type;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // False for every type, so the touch is never consumed and the view handles it as usual.
        return false;
    }
}
