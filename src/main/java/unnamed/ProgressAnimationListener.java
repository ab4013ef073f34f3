/*
 * An animator listener for an IndicatorColorAnimator, where type selects the behaviour. Type 0
 * moves to the next indicator colour on each repeat and marks the colours dirty. Type 1, on end,
 * cancels the animator at once and calls the completion callback with the drawable if one is set.
 * Other callbacks only defer to the superclass.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class ProgressAnimationListener extends AnimatorListenerAdapter {
  public final int type;
  public final IndicatorColorAnimator owner;

  public ProgressAnimationListener(IndicatorColorAnimator owner, int type) {
    super();
    this.type = type;
    this.owner = owner;
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    int type = this.type;
    super.onAnimationRepeat(animation);
    switch (type) {
      case 0:
        IndicatorColorAnimator owner = this.owner;
        // The index wraps round the colour list; with three colours, index 2 becomes (2 + 1) % 3,
        // which is 0.
        owner.colorIndex = (owner.colorIndex + 1) % this.owner.spec.indicatorColors.length;
        owner.colorsDirty = true;
        break;
      default:
        break;
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    switch(this.type) {
      case 1:
        super.onAnimationEnd(animation);
        IndicatorColorAnimator owner = this.owner;
        owner.cancelImmediately();
        Animatable2Compat.AnimationCallback callback = owner.completeCallback;
        if(callback != null) {
          callback.onAnimationEnd(owner.drawable);
        }
        break;
      default:
        super.onAnimationEnd(animation);
    }
  }
}
