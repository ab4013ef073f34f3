package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Animates the extended FAB to one size state. extended is the target state; sizeProvider supplies
 * the target size and horizontal padding.
 */
public final class ExtendedFabResizeAnimator extends FabMotionStrategy {

  public final ExtendedFloatingActionButton extendedFab;
  public final FabSizeProvider sizeProvider;
  public final boolean extended;

  public ExtendedFabResizeAnimator(
      ExtendedFloatingActionButton extendedFab, AnimatorTracker animatorTracker, FabSizeProvider sizeProvider, boolean extended) {
    super(extendedFab, animatorTracker);
    this.extendedFab = extendedFab;
    this.sizeProvider = sizeProvider;
    this.extended = extended;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    // Cancel the running animation and track the new one
    Animator currentAnimator = (Animator) tracker.currentAnimator;
    if (currentAnimator != null) {
      currentAnimator.cancel();
    }
    tracker.currentAnimator = animator;
    // Sets the target state as the animation starts. A repeated request for the same state then
    // makes shouldCancel return true. Horizontal scrolling keeps the label on one line while the
    // width changes.
    extendedFab.isExtended = extended;
    extendedFab.isTransforming = true;
    extendedFab.setHorizontallyScrolling(true);
  }

  @Override
  public final void performNow() {
    extendedFab.isExtended = extended;

    ViewGroup.LayoutParams layoutParams = extendedFab.getLayoutParams();
    if (layoutParams == null) {
      return;
    }
    // Before collapsing, the current layout size is saved in originalWidth and originalHeight.
    if (!extended) {
      extendedFab.originalWidth = layoutParams.width;
      extendedFab.originalHeight = layoutParams.height;
    }

    layoutParams.width = sizeProvider.getLayoutParams().width;
    layoutParams.height = sizeProvider.getLayoutParams().height;

    int paddingStart = sizeProvider.getPaddingStart();
    // Only start and end padding come from sizeProvider; top and bottom padding stay as they are.
    int paddingTop = extendedFab.getPaddingTop();
    int paddingEnd = sizeProvider.getPaddingEnd();
    int paddingBottom = extendedFab.getPaddingBottom();
    extendedFab.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
    extendedFab.requestLayout();
  }

  @Override
  public final void onAnimationEnd() {
    tracker.currentAnimator = null;
    extendedFab.isTransforming = false;
    extendedFab.setHorizontallyScrolling(false);

    ViewGroup.LayoutParams layoutParams = extendedFab.getLayoutParams();
    if (layoutParams == null) {
      return;
    }
    // Sets the layout to the target size once the animation ends.
    layoutParams.width = sizeProvider.getLayoutParams().width;
    layoutParams.height = sizeProvider.getLayoutParams().height;
  }

  @Override
  public final boolean shouldCancel() {
    // There is nothing to animate if the FAB is already in the target state, or if it has no icon
    // or no label text.
    return extended == extendedFab.isExtended || extendedFab.getIcon() == null || TextUtils.isEmpty(extendedFab.getText());
  }

  @Override
  public final AnimatorSet createAnimator() {
    // Without an explicit spec, a default is built once from the resource and cached in
    // defaultMotionSpec.
    AnimationSpec animator = motionSpec;
    if (animator == null) {
      if (defaultMotionSpec == null) {
        defaultMotionSpec = AnimationSpec.createFromResource(context, getDefaultMotionSpecResource());
      }
      animator = defaultMotionSpec;
    }

    // For each property in the spec, only the first holder is retargeted, from the current view
    // value to the sizeProvider value.
    if (animator.hasPropertyValues("width")) {
      PropertyValuesHolder[] widthValues = animator.getPropertyValues("width");
      widthValues[0].setFloatValues(extendedFab.getWidth(), sizeProvider.getWidth());
      animator.setPropertyValues("width", widthValues);
    }
    if (animator.hasPropertyValues("height")) {
      PropertyValuesHolder[] heightValues = animator.getPropertyValues("height");
      heightValues[0].setFloatValues(extendedFab.getHeight(), sizeProvider.getHeight());
      animator.setPropertyValues("height", heightValues);
    }
    if (animator.hasPropertyValues("paddingStart")) {
      PropertyValuesHolder[] paddingStartValues = animator.getPropertyValues("paddingStart");
      paddingStartValues[0].setFloatValues(
          extendedFab.getPaddingStart(), sizeProvider.getPaddingStart());
      animator.setPropertyValues("paddingStart", paddingStartValues);
    }
    if (animator.hasPropertyValues("paddingEnd")) {
      PropertyValuesHolder[] paddingEndValues = animator.getPropertyValues("paddingEnd");
      paddingEndValues[0].setFloatValues(
          extendedFab.getPaddingEnd(), sizeProvider.getPaddingEnd());
      animator.setPropertyValues("paddingEnd", paddingEndValues);
    }
    if (animator.hasPropertyValues("labelOpacity")) {
      PropertyValuesHolder[] labelOpacityValues = animator.getPropertyValues("labelOpacity");
      // Expanding fades the label in (0 to 1); collapsing fades it out (1 to 0).
      float startValue = extended ? 0F : 1F;
      float endValue = !extended ? 0F : 1F;
      labelOpacityValues[0].setFloatValues(startValue, endValue);
      animator.setPropertyValues("labelOpacity", labelOpacityValues);
    }

    return buildAnimatorSet(animator);
  }

  @Override
  public final int getDefaultMotionSpecResource() {
    return extended
        ? FabAnimatorResources.mtrl_extended_fab_change_size_expand_motion_spec
        : FabAnimatorResources.mtrl_extended_fab_change_size_collapse_motion_spec;
  }
}
