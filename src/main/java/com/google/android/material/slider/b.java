/*
 * On each frame the animated value is cast straight to float, so the animator must produce Float
 * values. The labels list is read by reflection on every update, so changes to it between frames
 * take effect. postInvalidateOnAnimation then redraws the slider on the next frame.
 */
package com.google.android.material.slider;

import android.animation.ValueAnimator;

import java.util.ArrayList;

import com.google.android.material.tooltip.TooltipDrawable;
import unnamed.Reflection;

/** Moves every label drawable of the slider to the animated fraction. */
public final class b implements ValueAnimator.AnimatorUpdateListener {

  public final BaseSlider slider;

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    float floatValue = (float) animation.getAnimatedValue();
    for (TooltipDrawable label : (ArrayList<TooltipDrawable>) Reflection.get(this.slider, BaseSlider.class, "labels")) {
      label.setRevealFraction(floatValue);
      label.invalidateSelf();
    }
    this.slider.postInvalidateOnAnimation();
  }

  public b(BaseSlider slider) {
    this.slider = slider;
  }
}
