/*
 * Its switch has only a default branch, so every type runs the LinkFragment case.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener group. 0: the LinkFragment of a DataLoadTask follows the shown page with
 * its counter and arrows.
 */
public final class ItemSelectListener implements ViewPager.OnPageChangeListener {
    public final Object target;
    public final int type;

    public ItemSelectListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onPageSelected(int position) {
        switch (type) {
            default: {
                // target must be a DataLoadTask owned by a LinkFragment, or the casts throw.
                LinkFragment fragment = (LinkFragment) ((DataLoadTask) target).owner;
                // Before the counter view exists, selections are ignored and the counter is not
                // updated.
                if (fragment.counter != null) {
                    fragment.updateCounter(position);
                }
                return;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
