package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;

/**
 * Animator state of a disjoint linear progress indicator (Material's package-private
 * LinearIndeterminateDisjointAnimatorDelegate), as ProgressAnimationListener reads and writes it.
 */
public abstract class IndicatorColorAnimator {
    /** Index into spec.indicatorColors of the colour in use. */
    public int colorIndex;
    /** Set when the segment colours must be taken again from spec. */
    public boolean colorsDirty;
    /**
     * colorIndex must stay below the length of this spec's indicatorColors.
     */
    public BaseProgressIndicatorSpec spec;
    /** Told when the completing end animation has finished; may be null. */
    public Animatable2Compat.AnimationCallback completeCallback;
    /**
     * The drawable that the animator draws into.
     */
    public IndeterminateDrawable drawable;

    /** Stops the running animator at once, without end animation. */
    public abstract void cancelImmediately();
}
