package com.google.android.material.slider;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.WeakHashMap;

import unnamed.Interpolation;
import unnamed.ThumbLabelDrawable;
import unnamed.ViewTagStore;

/** Moves every label drawable of the slider to the animated fraction. */
public final class b implements ValueAnimator.AnimatorUpdateListener {

  public final BaseSlider a;

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values; any other type fails this cast.
    float floatValue = (float) animation.getAnimatedValue();
    // Every label gets the same fraction, plus an eased copy from Interpolation.lerp with 0, 1,
    // 0.19, 1.
    for (ThumbLabelDrawable label : (ArrayList<ThumbLabelDrawable>) this.a.l) {
      label.scale = 1.2f;
      label.progress = floatValue;
      label.scaleProgress = floatValue;
      label.easedProgress = Interpolation.lerp(0.0f, 1.0f, 0.19f, 1.0f, floatValue);
      label.invalidateSelf();
    }
    WeakHashMap weakHashMap = ViewTagStore.entries;
    this.a.postInvalidateOnAnimation();
  }

  public b(BaseSlider slider) {
    this.a = slider;
  }
}
