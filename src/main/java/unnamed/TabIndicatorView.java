/*
 * Holds a TabLayout's tab views in a row and draws its selected-tab indicator drawable beneath
 * them. Horizontal indicator bounds come from TabIndicatorInterpolator methods reached by
 * reflection, while draw sets the vertical bounds from the indicator gravity. The TabLayout's
 * private indicatorPosition field holds the tab the indicator stands on, with -1 meaning unset.
 * onLayout, moveIndicatorToTab and animateIndicatorTo all read or write that field. Left and right
 * bounds of -1 hide the indicator until it is next placed.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * The view used as a tab indicator for a {@link TabLayout}.
 */
public final class TabIndicatorView extends LinearLayout {

  public static final int DEFAULT_INDEX = 0;

  public final TabLayout tabLayout;

  /**
   * Created only by an animated animateIndicatorTo call. The non-animated path reuses it, so that
   * path needs an earlier animated call.
   */
  public ValueAnimator indicatorAnimator;

  /**
   * -1 until onRtlPropertiesChanged records a direction.
   */
  public int lastRtlDirection = -1;

    public TabIndicatorView(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // A ViewGroup skips its own drawing by default. Without this line, the override of draw
        // that paints the indicator would not run.
        setWillNotDraw(false);
    }

    /**
     * Snaps the indicator to a tab with no animation. The span comes from the static
     * calculateIndicatorWidthForTab, and the position is saved in indicatorPosition.
     */
    public final void moveIndicatorToTab(int position) {
        TabLayout tabLayout = this.tabLayout;
        // When the view pager is scrolling, an indicator that already has bounds is left alone. Left and right
        // both -1 mark unset bounds.
        if ((int) Reflection.get(tabLayout, TabLayout.class, "viewPagerScrollState") != 0 && (tabLayout.getTabSelectedIndicator().getBounds().left != -1 || tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        View tabView = getChildAt(position);
        Object indicatorHelper = Reflection.get(tabLayout, TabLayout.class, "tabIndicatorInterpolator");
        Drawable drawable = tabLayout.getTabSelectedIndicator();
        // Throws NullPointerException when the interpolator field is null, before any bounds
        // change.
        indicatorHelper.getClass();
        RectF indicatorRect = (RectF) Reflection.call(null, Reflection.type("com.google.android.material.tabs.TabIndicatorInterpolator"), "calculateIndicatorWidthForTab", tabLayout, tabView);
        // Top and bottom are kept, since draw sets them from gravity on each frame.
        drawable.setBounds((int) indicatorRect.left, drawable.getBounds().top, (int) indicatorRect.right, drawable.getBounds().bottom);
        Reflection.set(tabLayout, TabLayout.class, "indicatorPosition", position);
    }

    /**
     * Sets top to 0 and bottom to height. draw reads this back as the indicator height.
     */
    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.getTabSelectedIndicator().getBounds();
        tabLayout.getTabSelectedIndicator().setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    /**
     * Places the indicator part way from startView to endView by fraction, through the
     * interpolator's updateIndicatorForOffset.
     */
    public final void updateIndicatorPosition(View startView, View endView, float fraction) {
        TabLayout tabLayout = this.tabLayout;
        if (startView != null && startView.getWidth() > 0) {
            Reflection.call(Reflection.get(tabLayout, TabLayout.class, "tabIndicatorInterpolator"), Reflection.type("com.google.android.material.tabs.TabIndicatorInterpolator"), "updateIndicatorForOffset", tabLayout, startView, endView, fraction, tabLayout.getTabSelectedIndicator());
        } else {
            // With no usable start view, left and right of -1 give width 0, so draw skips the
            // indicator.
            Drawable drawable = tabLayout.getTabSelectedIndicator();
            drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.getTabSelectedIndicator().getBounds().bottom);
        }
        // Asks for a redraw on the next animation frame so the moved bounds show.
        postInvalidateOnAnimation();
    }

    /**
     * Sends the indicator toward a tab, either by starting a new 0-to-1 animator or by retargeting
     * the running one. The duration is used only when animate is true.
     */
    public final void animateIndicatorTo(int position, int duration, boolean animate) {
        TabLayout tabLayout = this.tabLayout;
        // Returns at once when indicatorPosition already equals position, so repeated calls for
        // the same tab do nothing.
        if ((int) Reflection.get(tabLayout, TabLayout.class, "indicatorPosition") == position) {
            return;
        }
        // The start view is the TabLayout's selected tab, which may differ from indicatorPosition.
        View selectedView = getChildAt(tabLayout.getSelectedTabPosition());
        View targetView = getChildAt(position);
        // When no child exists at position, the indicator snaps to the selected tab instead.
        if (targetView == null) {
            moveIndicatorToTab(tabLayout.getSelectedTabPosition());
            return;
        }
        // The target is recorded before the animation runs, so a call for the same position while
        // it runs returns early.
        Reflection.set(tabLayout, TabLayout.class, "indicatorPosition", position);
        IndicatorUpdateListener indicatorUpdateListener = new IndicatorUpdateListener(this, selectedView, targetView);
        if (animate) {
            ValueAnimator valueAnimator = new ValueAnimator();
            this.indicatorAnimator = valueAnimator;
            valueAnimator.setInterpolator((TimeInterpolator) Reflection.get(tabLayout, TabLayout.class, "tabIndicatorTimeInterpolator"));
            valueAnimator.setDuration(duration);
            valueAnimator.setFloatValues(0.0f, 1.0f);
            valueAnimator.addUpdateListener(indicatorUpdateListener);
            valueAnimator.start();
            return;
        }
        // Swaps only the listener and keeps the running animator's timing, so the indicator heads
        // for the new target without a restart.
        this.indicatorAnimator.removeAllUpdateListeners();
        this.indicatorAnimator.addUpdateListener(indicatorUpdateListener);
    }

    @Override
    public final void draw(Canvas canvas) {
        int indicatorBottom;
        TabLayout tabLayout = this.tabLayout;
        // A negative bounds height falls back to the drawable's intrinsic height.
        int height = tabLayout.getTabSelectedIndicator().getBounds().height();
        if (height < 0) {
            height = tabLayout.getTabSelectedIndicator().getIntrinsicHeight();
        }
        int gravity = tabLayout.getTabIndicatorGravity();
        // With a view height of 48 and an indicator height of 4: bottom gives 44 to 48, center 22
        // to 26, top 0 to 4, stretch 0 to 48, and any other gravity 0 to 0.
        int indicatorTop;
        // Gravity: 0 bottom, 1 center, 2 top, 3 stretch
        if (gravity != TabLayout.INDICATOR_GRAVITY_BOTTOM) {
            if (gravity == TabLayout.INDICATOR_GRAVITY_CENTER) {
                indicatorTop = (getHeight() - height) / 2;
                indicatorBottom = (getHeight() + height) / 2;
            } else {
                indicatorTop = 0;
                if (gravity != TabLayout.INDICATOR_GRAVITY_TOP) {
                    indicatorBottom = gravity != TabLayout.INDICATOR_GRAVITY_STRETCH ? 0 : getHeight();
                } else {
                    indicatorBottom = height;
                }
            }
        } else {
            indicatorTop = getHeight() - height;
            indicatorBottom = getHeight();
        }
        // Drawn only with positive width, so hidden or unplaced bounds draw nothing. It is drawn
        // before super.draw, so the tab views paint over it.
        if (tabLayout.getTabSelectedIndicator().getBounds().width() > 0) {
            Rect bounds = tabLayout.getTabSelectedIndicator().getBounds();
            tabLayout.getTabSelectedIndicator().setBounds(bounds.left, indicatorTop, bounds.right, indicatorBottom);
            tabLayout.getTabSelectedIndicator().draw(canvas);
        }
        super.draw(canvas);
    }

    /**
     * While an animation runs, the animator is retargeted to the selected tab. Otherwise an unset
     * indicatorPosition takes the selected tab and the indicator snaps to it.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ValueAnimator valueAnimator = this.indicatorAnimator;
        TabLayout tabLayout = this.tabLayout;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
        } else {
            if ((int) Reflection.get(tabLayout, TabLayout.class, "indicatorPosition") == -1) {
                Reflection.set(tabLayout, TabLayout.class, "indicatorPosition", tabLayout.getSelectedTabPosition());
            }
            moveIndicatorToTab((int) Reflection.get(tabLayout, TabLayout.class, "indicatorPosition"));
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Tab widths are only equalised when the width is fixed.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            return;
        }
        TabLayout tabLayout = this.tabLayout;
        // Tabs are only made equal in width for center tab gravity or auto tab mode.
        if (tabLayout.getTabGravity() == TabLayout.GRAVITY_CENTER || tabLayout.getTabMode() == TabLayout.MODE_AUTO) {
            int childCount = getChildCount();
            int largestTabWidth = 0;
            boolean remeasure = true;
            for (int index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                if (child.getVisibility() == View.VISIBLE) {
                    // Only visible tabs set largestTabWidth, but the fit check below multiplies it
                    // by every child.
                    largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                }
            }
            if (largestTabWidth <= 0) {
                return;
            }
            // Each side keeps a 16dp margin. For example, at density 1, four 90px tabs fit in a
            // 400px strip because 360 ≤ 368. If the tabs do not fit, tab gravity is set to FILL and
            // updateTabViews(false) is called instead.
            if (largestTabWidth * childCount <= getMeasuredWidth() - (((int) ViewUtils.dpToPx(getContext(), 16)) * 2)) {
                remeasure = false;
                // Gives every tab the widest width and zero weight. remeasure stays false if all
                // tabs already match.
                for (int index = 0; index < childCount; index++) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildAt(index).getLayoutParams();
                    if (layoutParams.width != largestTabWidth || layoutParams.weight != 0.0f) {
                        layoutParams.width = largestTabWidth;
                        layoutParams.weight = 0.0f;
                        remeasure = true;
                    }
                }
            } else {
                // When the tabs overflow, tabGravity is written straight into the private field
                // and updateTabViews(false) rebuilds the tab views.
                Reflection.set(tabLayout, TabLayout.class, "tabGravity", TabLayout.GRAVITY_FILL);
                Reflection.call(tabLayout, TabLayout.class, "updateTabViews", false);
            }
            if (remeasure) {
                // Measures again only after a width or weight change, or after falling back to tab
                // gravity FILL.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // From API 23 (M) on, this returns at once. On older levels, a layout is requested once
        // for each new direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || this.lastRtlDirection == layoutDirection) {
            return;
        }
        requestLayout();
        this.lastRtlDirection = layoutDirection;
    }
}
