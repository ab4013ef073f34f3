package unnamed;

import com.alrolio.endocrino.Model.expandable_recycler_view.ParentListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a drug card: its caption and its values. A marker item ("~", no values) is the
 * leading row of a non-drug product card. No section starts expanded.
 */
public final class PropertyItem implements ParentListItem {
    public final String name;
    public final ArrayList<PropertyValue> values;
    /**
     * Set by the caller as given. The name is not checked against "~" here.
     */
    public final boolean isMarker;

    public PropertyItem(String name, ArrayList<PropertyValue> values, boolean isMarker) {
        this.name = name;
        this.values = values;
        this.isMarker = isMarker;
    }

    @Override
    public List<?> getChildItemList() {
        // The values list itself is handed out, not a copy, so changes to it reach the list view.
        return values;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every section starts collapsed.
        return false;
    }
}
