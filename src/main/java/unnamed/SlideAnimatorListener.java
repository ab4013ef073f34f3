/*
 * When a slide animation ends, clears the sliding view's horizontal translation, then has the
 * controller apply the stored position with offset 0 and the hideOnEnd flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideAnimatorListener extends AnimatorListenerAdapter {
    public final SlideController host;
    public final boolean hideOnEnd;
    public final int position;

    public SlideAnimatorListener(SlideController slideController, boolean hideOnEnd, int position) {
        this.host = slideController;
        this.hideOnEnd = hideOnEnd;
        this.position = position;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The translation is reset before applySlide, so the controller's final layout starts from
        // an unshifted view.
        this.host.slidingView.setTranslationX(0.0f);
        this.host.applySlide(this.position, 0.0f, this.hideOnEnd);
    }
}
