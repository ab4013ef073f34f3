/*
 * Flattens parent items into one list for an adapter. Each parent becomes a ParentWrapper, and
 * when that parent starts expanded its child items follow it directly.
 */
package com.alrolio.endocrino.Model.expandable_recycler_view;

import java.util.ArrayList;
import java.util.List;

public class ExpandableRecyclerAdapterHelper {

    public static List<Object> generateParentChildItemList(List<? extends ParentListItem> parentItemList) {
        List<Object> parentWrapperList = new ArrayList<>();
        ParentWrapper parentWrapper;
        ParentListItem parentListItem;
        // A null parent list counts as empty, so the result is then an empty list.
        int parentListItemCount = parentItemList == null ? 0 : parentItemList.size();

        for (int parentListItemIndex = 0; parentListItemIndex < parentListItemCount; parentListItemIndex++) {
            parentListItem = parentItemList.get(parentListItemIndex);
            parentWrapper = new ParentWrapper(parentListItem);
            parentWrapperList.add(parentWrapper);

            // Collapsed parents contribute only their wrapper, and children are added as they are,
            // not wrapped. For example, A (expanded, two children) and B (collapsed) give [wrapper
            // A, a1, a2, wrapper B].
            if (parentWrapper.isInitiallyExpanded()) {
                parentWrapper.setExpanded(true);

                List<?> childItemList = parentWrapper.getChildItemList();
                int childListItemCount = childItemList.size();
                for (int childListItemIndex = 0; childListItemIndex < childListItemCount; childListItemIndex++) {
                    parentWrapperList.add(parentWrapper.getChildItemList().get(childListItemIndex));
                }
            }
        }

        return parentWrapperList;
    }
}
