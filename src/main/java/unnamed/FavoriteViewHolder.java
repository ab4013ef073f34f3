/*
 * Holds the views of one favourites row and turns a tap into SearchResultsFragment.openDrug with
 * the id of the FavoriteEntry at that row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;

/**
 * A row of the favourites list (layout favorite_item); a tap opens the drug card.
 */
public final class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final TextView titleView;
    public final TextView detailView;
    public final ImageView iconView;

    public FavoriteViewHolder(SearchResultsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.favorite_title);
        this.detailView = itemView.findViewById(R.id.favorite_detail);
        this.iconView = itemView.findViewById(R.id.favorite_icon);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getBindingAdapterPosition is NO_POSITION while the row is being removed or rebound; such
        // taps are dropped instead of reading adapter.items at -1.
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.source.openDrug(((FavoriteEntry) adapter.items.get(position)).id);
        }
    }
}
