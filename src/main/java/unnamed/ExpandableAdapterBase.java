/*
 * Keeps itemList, a flattened view of the sections, in step with the RecyclerView: getItemViewType
 * and onCreateViewHolder split rows into section titles, contents and zero-height markers, and
 * onBindViewHolder fills them from the item at that position. toggleParent chooses between
 * expandParent and collapseParent, which splice a section's children into itemList right after it
 * or take them out, then send the matching change, insert or remove notifications and tell
 * expandCollapseListener. Every position after a toggled section shifts by its child count, so
 * positions kept from before a toggle are stale afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.expandable_recycler_view.ParentListItem;
import com.alrolio.endocrino.Model.expandable_recycler_view.ParentWrapper;
import com.alrolio.endocrino.R;

import java.util.List;

/**
 * A list of sections that open and close in place. itemList is the flat list the RecyclerView
 * shows: a ParentWrapper for every section, each followed by its children while it is open.
 * Sections are PropertyItems (their caption is the row) and children PropertyValues (an HTML page
 * or product images). The "~" marker item takes no room.
 */
public abstract class ExpandableAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Told when a section opens or closes, with the section's position in itemList.
     */
    public interface ExpandCollapseListener {
        /**
         * Called only after itemList and the adapter notifications have been updated.
         */
        void onListItemExpanded(int position);

        void onListItemCollapsed(int position);
    }

    /**
     * View types returned by getItemViewType; the marker type gets an empty holder that
     * onBindViewHolder leaves untouched.
     */
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_MARKER = 2;

    public List parentItemList;
    public List itemList;
    /**
     * Holds the RecyclerViews this adapter is attached to, added and removed by the attach and
     * detach callbacks.
     */
    public List attachedRecyclerViewPool;
    public ExpandCollapseListener expandCollapseListener;

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = itemList.get(position);
        if (item instanceof ParentWrapper) {
            ParentListItem parent = ((ParentWrapper) item).getParentListItem();
            // A marker section still sits in itemList as a ParentWrapper, but gets its own type so
            // it can take no room.
            if (parent instanceof PropertyItem && ((PropertyItem) parent).isMarker) {
                return TYPE_MARKER;
            }
            return TYPE_PARENT;
        }
        return TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_PARENT:
                return new SectionTitleHolder(this, inflater.inflate(R.layout.drug_section_title, parent, false));
            case TYPE_CHILD:
                return new SectionContentHolder(inflater.inflate(R.layout.drug_section_content, parent, false));
            default:
                // The marker row is a bare View of full width and zero height, so it keeps its
                // position in the list without showing anything.
                View empty = new View(parent.getContext());
                empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new RecyclerView.ViewHolder(empty) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = itemList.get(position);
        if (holder instanceof SectionTitleHolder) {
            ParentWrapper wrapper = (ParentWrapper) item;
            // The title is bound with the wrapper's expanded flag, which is why expand and
            // collapse call notifyItemChanged on the section.
            PropertyItem section = (PropertyItem) wrapper.getParentListItem();
            ((SectionTitleHolder) holder).bind(section.name, wrapper.isExpanded());
        } else if (holder instanceof SectionContentHolder) {
            bindContent((SectionContentHolder) holder, (PropertyValue) item);
        }
    }

    public void bindContent(SectionContentHolder holder, PropertyValue value) {
        // A null child hides both parts of the row rather than leaving a recycled holder's content
        // visible.
        if (value == null) {
            holder.webView.setVisibility(View.GONE);
            holder.imagesView.setVisibility(View.GONE);
            return;
        }
        if (value.html != null) {
            holder.webView.setVisibility(View.VISIBLE);
            holder.webView.loadDataWithBaseURL(null, value.html, "text/html", "utf-8", null);
        } else {
            holder.webView.setVisibility(View.GONE);
        }
        // Holders are recycled, so the images of the previous binding are removed first; without
        // this they would pile up on each rebind.
        holder.imagesView.removeAllViews();
        if (value.images != null && !value.images.isEmpty()) {
            holder.imagesView.setVisibility(View.VISIBLE);
            for (byte[] bytes : value.images) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Bytes that BitmapFactory cannot decode give null and are skipped, so a broken
                // image leaves no empty slot.
                if (bitmap == null) {
                    continue;
                }
                ImageView image = new ImageView(holder.itemView.getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(bitmap);
                holder.imagesView.addView(image, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            holder.imagesView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the closed section at position, or closes the open one.
     */
    public void toggleParent(int position) {
        // Positions out of range, or pointing at a child row, are ignored.
        if (position < 0 || position >= getItemCount() || !(itemList.get(position) instanceof ParentWrapper)) {
            return;
        }
        ParentWrapper wrapper = (ParentWrapper) itemList.get(position);
        if (wrapper.isExpanded()) {
            collapseParent(wrapper, position);
        } else {
            expandParent(wrapper, position);
        }
    }

    public void expandParent(ParentWrapper wrapper, int position) {
        if (wrapper.isExpanded()) {
            return;
        }
        wrapper.setExpanded(true);
        List<?> children = wrapper.getChildItemList();
        int count = children == null ? 0 : children.size();
        // Children go directly after the section in their own order: a section at 3 with two
        // children puts them at 4 and 5, then notifyItemRangeInserted(4, 2).
        for (int i = 0; i < count; i++) {
            itemList.add(position + 1 + i, children.get(i));
        }
        // The section is rebound so its title shows the new state even when it has no children.
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
        if (expandCollapseListener != null) {
            expandCollapseListener.onListItemExpanded(position);
        }
    }

    public void collapseParent(ParentWrapper wrapper, int position) {
        if (!wrapper.isExpanded()) {
            return;
        }
        wrapper.setExpanded(false);
        List<?> children = wrapper.getChildItemList();
        int count = children == null ? 0 : children.size();
        // Removing from the last child backwards keeps the lower indexes valid; this relies on the
        // children still lying right after the section, where expandParent put them.
        for (int i = count - 1; i >= 0; i--) {
            itemList.remove(position + 1 + i);
        }
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        if (expandCollapseListener != null) {
            expandCollapseListener.onListItemCollapsed(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerViewPool.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedRecyclerViewPool.remove(recyclerView);
    }
}
