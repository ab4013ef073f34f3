package com.google.android.material.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewOverlay;

import java.util.ArrayList;

import unnamed.DisplayUtils;
import unnamed.OverlayHolder;
import unnamed.ThumbLabelDrawable;

/** Removes the slider's label drawables from its overlay once the animation ends. */
public final class c extends AnimatorListenerAdapter {

  public final BaseSlider a;

  /**
   * An animator calls this after cancellation as well, so labels are removed however the animation
   * stops.
   */
  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    BaseSlider baseSlider = this.a;
    OverlayHolder holder = DisplayUtils.overlayOf(baseSlider);
    for (ThumbLabelDrawable label : (ArrayList<ThumbLabelDrawable>) baseSlider.l) {
      ((ViewOverlay) holder.overlay).remove(label);
    }
  }

  public c(BaseSlider slider) {
    this.a = slider;
  }
}
