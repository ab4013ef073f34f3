package com.google.android.material.slider;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import java.util.List;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.math.MathUtils;
import androidx.customview.widget.ExploreByTouchHelper;
import com.google.android.material.R;
import unnamed.Reflection;

/**
 * Exposes the thumbs of a {@link BaseSlider} as virtual views to accessibility services.
 */
public final class AccessibilityHelper extends ExploreByTouchHelper {

  public final BaseSlider slider;
  public final Rect virtualViewBounds;

  /**
   * Returns the index of the thumb at a given x,y coordinate.
   *
   * @param x The x coordinate.
   * @param y The y coordinate.
   * @return The index of the thumb at x,y, or -1 if there is none.
   */
  @Override
  public final int getVirtualViewAt(float x, float y) {
    // Thumbs are tested in index order, so where bounds overlap the lower index wins. Coordinates
    // are truncated to int.
    int i = 0;
    while (true) {
      BaseSlider slider = this.slider;
      if (i >= slider.getValues().size()) {
        return -1;
      }
      Rect rect = this.virtualViewBounds;
      slider.updateBoundsForVirtualViewId(i, rect);
      if (rect.contains((int) x, (int) y)) {
        return i;
      }
      i++;
    }
  }

  /**
   * Adds the index of every thumb to the list.
   *
   * @param virtualViewIds The list to fill with thumb indexes.
   */
  @Override
  public final void getVisibleVirtualViews(List virtualViewIds) {
    // Ids run from 0 to size-1, the same as indexes into getValues().
    for (int i = 0; i < this.slider.getValues().size(); i++) {
      virtualViewIds.add(Integer.valueOf(i));
    }
  }

  /**
   * Performs an accessibility action on a thumb. Scroll forward (4096) and backward (8192) move
   * the thumb by one step, or by a larger step when the range holds more than 20 steps; the
   * set-progress action sets the value given in the arguments.
   *
   * @param virtualViewId The thumb index.
   * @param action        The action to perform.
   * @param arguments     Optional action arguments.
   * @return Whether the action was handled.
   */
  @Override
  public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
    BaseSlider baseSlider = this.slider;
    // A disabled slider handles no action.
    if (!baseSlider.isEnabled()) {
      return false;
    }
    if (action != 4096 && action != 8192) {
      if (action != android.R.id.accessibilityActionSetProgress) {
        return false;
      }
      // Set-progress is refused unless the progress value argument is present.
      if (arguments == null || !arguments.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE")) {
        return false;
      }
      float value = arguments.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE");
      if (!(Boolean) Reflection.call(baseSlider, BaseSlider.class, "snapThumbToValue", virtualViewId, value)) {
        return false;
      }
    } else {
      float step = baseSlider.getStepSize();
      // A step of 0 counts as 1, so the division below never divides by zero.
      if (step == 0.0f) {
        step = 1.0f;
      }
      // For example, if a0 - W is 100 and the step is 1, the count is 100. That is over 20, so the
      // step becomes 1 * round(100 / 20) = 5.
      float stepCount = (baseSlider.getValueTo() - baseSlider.getValueFrom()) / step;
      float maxSteps = 20;
      if (!(stepCount <= maxSteps)) {
        step *= (float) Math.round(stepCount / maxSteps);
      }
      if (action == 8192) {
        step = -step;
      }
      // l() flips the direction again, so 8192 together with l() gives a positive step.
      if (baseSlider.isRtl()) {
        step = -step;
      }
      // The value is clamped to valueFrom..valueTo. If u() rejects it, nothing is redrawn or
      // reported.
      float newValue = MathUtils.clamp(((Float) baseSlider.getValues().get(virtualViewId)).floatValue() + step, baseSlider.getValueFrom(), baseSlider.getValueTo());
      if (!(Boolean) Reflection.call(baseSlider, BaseSlider.class, "snapThumbToValue", virtualViewId, newValue)) {
        return false;
      }
    }
    // This runs only for a handled change: x(), a redraw, then a changed event for this thumb.
    Reflection.call(baseSlider, BaseSlider.class, "updateHaloHotspot");
    baseSlider.postInvalidate();
    invalidateVirtualView(virtualViewId);
    return true;
  }

  /**
   * Fills the node of the thumb at the given index with its actions, range, class name,
   * description and bounds.
   *
   * @param virtualViewId The thumb index.
   * @param node          The node to populate.
   */
  @Override
  public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
    String format;
    node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS);
    BaseSlider baseSlider = this.slider;
    List values = baseSlider.getValues();
    float floatValue = ((Float) values.get(virtualViewId)).floatValue();
    float valueFrom = baseSlider.getValueFrom();
    float valueTo = baseSlider.getValueTo();
    // Set-progress is always offered. Scroll actions are offered only when enabled and the value
    // can still move that way.
    if (baseSlider.isEnabled()) {
      if (floatValue > valueFrom) {
        node.addAction(8192);
      }
      if (floatValue < valueTo) {
        node.addAction(4096);
      }
    }
    // Range type 1 is a float range.
    AccessibilityNodeInfo.RangeInfo rangeInfo = AccessibilityNodeInfo.RangeInfo.obtain(1, valueFrom, valueTo, floatValue);
    node.unwrap().setRangeInfo(rangeInfo);
    node.setClassName(SeekBar.class.getName());
    StringBuilder sb = new StringBuilder();
    if (baseSlider.getContentDescription() != null) {
      sb.append(baseSlider.getContentDescription());
      sb.append(",");
    }
    String valueText = (String) Reflection.call(baseSlider, BaseSlider.class, "formatValue", floatValue);
    String label = baseSlider.getContext().getString(R.string.material_slider_value);
    // With several thumbs, the last is labelled as range end and the first as range start. Middle
    // thumbs get an empty label.
    if (values.size() > 1) {
      if (virtualViewId == baseSlider.getValues().size() - 1) {
        label = baseSlider.getContext().getString(R.string.material_slider_range_end);
      } else if (virtualViewId == 0) {
        label = baseSlider.getContext().getString(R.string.material_slider_range_start);
      } else {
        label = "";
      }
    }
    format = sb.append(label + ", " + valueText).toString();
    node.setContentDescription(format);
    Rect rect = this.virtualViewBounds;
    baseSlider.updateBoundsForVirtualViewId(virtualViewId, rect);
    node.setBoundsInParent(rect);
  }

  public AccessibilityHelper(BaseSlider baseSlider) {
    super(baseSlider);
    this.virtualViewBounds = new Rect();
    this.slider = baseSlider;
  }
}
