/*
 * Holds the title and subtitle views of one search row and sends a tap anywhere on the row to its
 * adapter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;

/**
 * A row of a search tab.
 */
public final class SearchItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SearchItemAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;

    public SearchItemHolder(SearchItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.item_title);
        this.subtitleView = itemView.findViewById(R.id.item_subtitle);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position can be NO_POSITION while the row is unbound; onRowClicked ignores that
        // value.
        adapter.onRowClicked(getBindingAdapterPosition());
    }
}
