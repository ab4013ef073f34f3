package unnamed;

import android.view.View;

/**
 * Holds a view that slides sideways between positions (SlideAnimatorListener ends its slides).
 */
public class SlideController {
    public View slidingView;

    public SlideController(View slidingView) {
        this.slidingView = slidingView;
    }

    /**
     * Puts the sliding view at position (in view widths) moved by offset, and hides it if asked.
     */
    public void applySlide(int position, float offset, boolean hide) {
        // Example: position 1, width 300, offset -20 gives translationX 280. A view not yet laid
        // out has width 0, so only the offset applies.
        slidingView.setTranslationX(position * slidingView.getWidth() + offset);
        slidingView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
