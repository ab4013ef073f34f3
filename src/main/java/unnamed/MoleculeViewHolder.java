/*
 * Keeps the three text views of a drug row and turns a tap into opening that drug. The click reads
 * the holder's current binding position, takes the MoleculeEntry at that index of the adapter's
 * items and passes its id to the adapter's source fragment.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;

/**
 * A drug row of a manufacturer's list (layout molecule_child_layout); a tap opens the drug card.
 */
public final class MoleculeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final TextView nameView;
    public final TextView producerView;
    public final TextView noteView;

    public MoleculeViewHolder(SearchResultsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = itemView.findViewById(R.id.title);
        this.producerView = itemView.findViewById(R.id.subtitle);
        this.noteView = itemView.findViewById(R.id.details);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position is NO_POSITION once the holder is no longer bound to a row, and the check
        // keeps such a tap from indexing items.
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.source.openDrug(((MoleculeEntry) adapter.items.get(position)).id);
        }
    }
}
