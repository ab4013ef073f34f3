package com.alrolio.endocrino.Model.expandable_recycler_view;

import java.util.List;

/**
 * A parent row in the adapter's list, with its expanded state.
 */
public class ParentWrapper {

    private boolean mExpanded;
    private final ParentListItem mParentListItem;

    public ParentWrapper(ParentListItem parentListItem) {
        mParentListItem = parentListItem;
        mExpanded = false;
    }

    public ParentListItem getParentListItem() {
        return mParentListItem;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public boolean isInitiallyExpanded() {
        return mParentListItem.isInitiallyExpanded();
    }

    public List<?> getChildItemList() {
        return mParentListItem.getChildItemList();
    }
}
