package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.MainActivity;

import java.util.ArrayList;

/**
 * The drawer's list: one row (itemLayout) per DrawerItem, its icon decoded off the main thread by
 * BackgroundTask. The first row carries the label (labelLayout) above it and the last row the
 * footer (footerLayout) with its buttons below it, so list positions stay the item indices.
 */
public final class DrawerListAdapter extends ArrayAdapter<DrawerItem> {
    public MainActivity activity;
    public ArrayList items;
    public int itemLayout;
    /**
     * Zero means no label row is added; footerLayout follows the same rule for the footer.
     */
    public int labelLayout;
    public int footerLayout;
    public LayoutInflater inflater;
    public final Context context;

    public DrawerListAdapter(Context context, int layoutResourceId, ArrayList items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.items = items;
        this.itemLayout = layoutResourceId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the drawer shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public final DrawerItem getItem(int position) {
        return (DrawerItem) items.get(position);
    }

    // Rows differ (label, footer), so each is built anew; the list is short.
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item = getItem(position);
        View row = inflater.inflate(itemLayout, parent, false);
        ImageView icon = row.findViewById(R.id.drawer_item_icon);
        TextView name = row.findViewById(R.id.drawer_item_name);
        name.setText(item.getItemName());
        // The icon is filled in later by BackgroundTask, after this row has been returned.
        new BackgroundTask(this, icon).start(item.getImgResID());
        // INVISIBLE rather than GONE, so the row keeps its height and the spacing stays even.
        if (item.getInvisible()) {
            icon.setVisibility(View.INVISIBLE);
            name.setVisibility(View.INVISIBLE);
        }
        boolean first = position == 0 && labelLayout != 0;
        // With a single item and both layouts set, that one row gets both the label and the
        // footer.
        boolean last = position == getCount() - 1 && footerLayout != 0;
        if (!first && !last) {
            return row;
        }
        LinearLayout holder = new LinearLayout(context);
        holder.setOrientation(LinearLayout.VERTICAL);
        // AbsListView params are used because the holder itself is the list row.
        holder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer's buttons take their own clicks; the row keeps the list's item click.
        holder.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (first) {
            holder.addView(inflater.inflate(labelLayout, holder, false));
        }
        holder.addView(row);
        if (last) {
            holder.addView(inflater.inflate(footerLayout, holder, false));
        }
        return holder;
    }
}
