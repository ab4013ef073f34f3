package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

/**
 * End icon that clears the text. It is shown only while the field or the icon has focus and the
 * text is not empty, and it is animated in and out.
 */
public final class ClearTextEndIconDelegate extends EndIconDelegateBase {

    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;
    public final DelegateClickListener clickListener =
        new DelegateClickListener(this,1);
    public final DelegateFocusListener focusListener =
        new DelegateFocusListener(this,0);
    public ValueAnimator hideAnimator;
    public AnimatorSet showAnimators;
    public EditText editText;

    public ClearTextEndIconDelegate(EndCompoundLayout endIconLayout) {
        super(endIconLayout);
        showDuration = MotionResolver.resolveDuration(endIconLayout.getContext(), MaterialAttr.motionDurationShort3, 100);
        hideDuration = MotionResolver.resolveDuration(endIconLayout.getContext(), MaterialAttr.motionDurationShort3, 150);
        linearInterpolator = MotionResolver.resolveInterpolator(endIconLayout.getContext(), MaterialAttr.motionEasingLinearInterpolator, AnimationCurves.LINEAR);
        emphasizedInterpolator = MotionResolver.resolveInterpolator(endIconLayout.getContext(), MaterialAttr.motionEasingEmphasizedInterpolator, AnimationCurves.EMPHASIZED);
    }

    @Override
    public final int getContentDescriptionRes() {
        return MaterialString.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconRes() {
        return MaterialDrawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getEditTextFocusListener() {
        return focusListener;
    }

    @Override
    public final View.OnFocusChangeListener getIconFocusListener() {
        return focusListener;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Attaching a field sets the icon's visibility at once, without animation.
        textInputLayout.setEndIconVisible(shouldShowIcon());
    }

    @Override
    public final void postRefresh() {
        if (editText != null) {
            // The refresh is posted to the EditText's message queue instead of running inline.
            editText.post(new RunnableTask(this, 4));
        }
    }

    @Override
    public final void refreshState() {
        // refreshState and onIconVisibilityChanged split on suffix text. This one acts only
        // without suffix text, the other only with it.
        if (endLayout.suffixText != null) {
            return;
        }

        animateIcon(shouldShowIcon());
    }

    @Override
    public final void onIconVisibilityChanged(boolean visible) {
        if (endLayout.suffixText == null) {
            return;
        }
        animateIcon(visible);
    }

    @Override
    public final void initAnimators() {
        // Show: 0.8 -> 1 together with 0 -> 1.
        ValueAnimator inputTextClearAnim = ValueAnimator.ofFloat(0.8f, 1f);
        inputTextClearAnim.setInterpolator(emphasizedInterpolator);
        // The 0.8 to 1 part uses hideDuration and the emphasized curve. The 0 to 1 part uses
        // showDuration and the linear curve.
        inputTextClearAnim.setDuration(hideDuration);
        inputTextClearAnim.addUpdateListener(new DelegateUpdateListener(this, 1));

        ValueAnimator scale = ValueAnimator.ofFloat(0f, 1f);
        scale.setInterpolator(linearInterpolator);
        scale.setDuration(showDuration);
        scale.addUpdateListener(new DelegateUpdateListener(this, 0));

        // Both animators play together, so the show lasts as long as the longer of the two
        // durations.
        showAnimators = new AnimatorSet();
        showAnimators.playTogether(inputTextClearAnim, scale);
        showAnimators.addListener(
            new DelegateAnimatorListener(this, 0));

        // Hide: 1 -> 0.
        ValueAnimator shrink = ValueAnimator.ofFloat(1f, 0f);
        shrink.setInterpolator(linearInterpolator);
        shrink.setDuration(showDuration);
        shrink.addUpdateListener(new DelegateUpdateListener(this, 0));
        hideAnimator = shrink;
        hideAnimator.addListener(
            new DelegateAnimatorListener(this, 1));
    }

    /**
     * Needs showAnimators and hideAnimator, so initAnimators must run before the first call.
     */
    public final void animateIcon(boolean isIconShown) {
        // True when the current visibility already equals the target. The animation is then
        // started and ended at once, jumping to its final state.
        boolean isIconChanging = endLayout.isEndIconVisible() == isIconShown;

        // A running show is not restarted, but the hide starts again on every call.
        if (isIconShown && !showAnimators.isRunning()) {
            // Cancelling the opposite animation first keeps show and hide from running at the same
            // time.
            hideAnimator.cancel();
            showAnimators.start();
            if (isIconChanging) {
                showAnimators.end();
            }
        } else if (!isIconShown) {
            showAnimators.cancel();
            hideAnimator.start();
            if (isIconChanging) {
                hideAnimator.end();
            }
        }
    }

    /**
     * False whenever no EditText is attached.
     */
    public final boolean shouldShowIcon() {
        return editText != null
            && (editText.hasFocus() || endIconView.hasFocus())
            && editText.getText().length() > 0;
    }
}
