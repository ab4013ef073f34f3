/*
 * Binds a list of items to search_list_item rows. Subclasses supply the title and subtitle text
 * and may mark items as highlighted; the adapter colours the title and hides an empty subtitle.
 * Each SearchItemHolder reports taps through onRowClicked, which passes the position to the
 * dispatcher.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;

import java.util.List;

/**
 * Rows of a search tab: a title and an optional subtitle; a tap goes to the dispatcher with the
 * row's position in items.
 */
public abstract class SearchItemAdapter<T> extends RecyclerView.Adapter<SearchItemHolder> {
    public final List items;
    public final ActionDispatcher clickListener;
    public final Fragment owner;

    public SearchItemAdapter(List<T> items, ActionDispatcher clickListener, Fragment owner) {
        this.items = items;
        this.clickListener = clickListener;
        this.owner = owner;
    }

    public abstract String titleOf(T item);

    public abstract String subtitleOf(T item);

    public boolean isHighlighted(T item) {
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public SearchItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item, parent, false);
        return new SearchItemHolder(this, view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(SearchItemHolder holder, int position) {
        T item = (T) items.get(position);
        holder.titleView.setText(titleOf(item));
        // Highlighted items get the highlight colour and all others the primary text colour. Both
        // branches set the colour because rows are reused.
        holder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                isHighlighted(item) ? R.color.highlight : R.color.colorPrimaryText));
        String subtitle = subtitleOf(item);
        holder.subtitleView.setText(subtitle);
        // A null or empty subtitle is collapsed with GONE, so the title has the row to itself.
        holder.subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void onRowClicked(int position) {
        // NO_POSITION comes from a holder that is no longer bound, such as one being removed, so
        // such taps are dropped. A null dispatcher also drops them.
        if (clickListener != null && position != RecyclerView.NO_POSITION) {
            clickListener.onItemClick(position);
        }
    }
}
