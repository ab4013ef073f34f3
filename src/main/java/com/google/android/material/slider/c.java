/*
 * When the animation ends, the superclass handler runs first, then the slider's content view
 * overlay is looked up and each TooltipDrawable in the labels list, read by reflection at that
 * moment, is removed from it. The list itself is not cleared, so the drawables stay referenced by
 * the slider after they leave the overlay.
 */
package com.google.android.material.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tooltip.TooltipDrawable;

import unnamed.Reflection;

/** Removes the slider's label drawables from its overlay once the animation ends. */
public final class c extends AnimatorListenerAdapter {

  public final BaseSlider slider;

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    BaseSlider baseSlider = this.slider;
    ViewOverlayImpl holder = ViewUtils.getContentViewOverlay(baseSlider);
    for (TooltipDrawable label : (ArrayList<TooltipDrawable>) Reflection.get(baseSlider, BaseSlider.class, "labels")) {
      holder.remove(label);
    }
  }

  public c(BaseSlider slider) {
    this.slider = slider;
  }
}
