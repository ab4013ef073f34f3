/*
 * Passes each frame of an animation on to a TabIndicatorView, with the two views the indicator
 * travels between fixed at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves a TabIndicatorView's indicator from startView towards endView as the animation runs.
 */
public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabIndicatorView indicatorView;
    public final View startView;
    public final View endView;

    public IndicatorUpdateListener(TabIndicatorView indicatorView, View startView, View endView) {
        this.indicatorView = indicatorView;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only the animation's current fraction is handed over; how the indicator is placed
        // between the two views is left to updateIndicatorPosition.
        indicatorView.updateIndicatorPosition(startView, endView, animation.getAnimatedFraction());
    }
}
