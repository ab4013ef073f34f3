/*
 * A row that owns child items and says whether it starts expanded.
 */
package com.alrolio.endocrino.Model.expandable_recycler_view;

import java.util.List;

public interface ParentListItem {

    List<?> getChildItemList();
    boolean isInitiallyExpanded();
}
