package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;

/**
 * A pharmacological group row of MoleculeListAdapter mode 0; a tap goes to the adapter's
 * clickListener with the row position.
 */
public final class FarmoGroupViewHolder extends RecyclerView.ViewHolder {
    public final MoleculeListAdapter adapter;
    public final TextView textView;

    public FarmoGroupViewHolder(MoleculeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.textView = view.findViewById(R.id.name);
        view.setOnClickListener(v -> {
            // Taps while the row has no position (removed, or not laid out yet) are dropped, as
            // are taps with no clickListener.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && adapter.clickListener != null) {
                // The position is passed boxed; FarmsFragment casts it back to Integer.
                adapter.clickListener.apply(position);
            }
        });
    }
}
