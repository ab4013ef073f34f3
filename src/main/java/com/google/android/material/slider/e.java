package com.google.android.material.slider;

import android.view.accessibility.AccessibilityEvent;
import androidx.customview.widget.ExploreByTouchHelper;

import unnamed.Reflection;

/** Sends an accessibility event of type 4 for the thumb whose index is in {@code a} when run. */
public final class e implements Runnable {

  public final BaseSlider slider;
  public int a;

  public e(BaseSlider slider) {
    this.slider = slider;
    // a starts at -1 and stays there until a thumb index is assigned.
    this.a = -1;
  }

  @Override
  public final void run() {
    ((ExploreByTouchHelper) Reflection.get(this.slider, BaseSlider.class, "accessibilityHelper")).sendEventForVirtualView(this.a, AccessibilityEvent.TYPE_VIEW_SELECTED);
  }
}
