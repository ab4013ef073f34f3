/*
 * Sets up an expandable list adapter. It stores the parent items in the inherited parentItemList
 * field and the flattened parent-and-child list built by ExpandableRecyclerAdapterHelper in
 * itemList. It also starts an empty pool list and an inflater taken from the context.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import com.alrolio.endocrino.Model.expandable_recycler_view.ExpandableRecyclerAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public final class ExpandableItemAdapter extends ExpandableAdapterBase {
    public final LayoutInflater inflater;

    public ExpandableItemAdapter(Context context, List parentItemList) {
        this.parentItemList = parentItemList;
        this.itemList = ExpandableRecyclerAdapterHelper.generateParentChildItemList(parentItemList);
        this.attachedRecyclerViewPool = new ArrayList();
        this.inflater = LayoutInflater.from(context);
    }
}
