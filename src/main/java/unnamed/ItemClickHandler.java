/*
 * Its switch has only a default branch, so every type runs the carousel case.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolio.endocrino.utils.ContextUtil;

/**
 * Click listener group. 0: a picture of the LinkFragment carousel opens the card of the drug on
 * the shown page.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ItemClickHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            default: {
                // target must be a DataLoadTask whose owner is a LinkFragment; anything else
                // throws ClassCastException here.
                LinkFragment fragment = (LinkFragment) ((DataLoadTask) target).owner;
                // Ignores a click that arrives after detach or before the pager exists.
                if (!fragment.isAdded() || fragment.pager == null) {
                    return;
                }
                int page = fragment.pager.getCurrentItem();
                // An index with no matching id is ignored. With three ids, page 3 fails the check,
                // and an empty list rejects every page.
                if (page < 0 || page >= fragment.imageIds.size()) {
                    return;
                }
                // The shown page's id opens the drug card; the three other arguments are null.
                ContextUtil.showFragment((AppCompatActivity) fragment.getActivity(),
                        DrugInfoFragment.newInstance(fragment.imageIds.get(page), null, null, null));
                return;
            }
        }
    }
}
