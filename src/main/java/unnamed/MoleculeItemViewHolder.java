package unnamed;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;

/**
 * A substance choice of the interactions screen (MoleculeListAdapter's default mode); a tap goes
 * to the adapter's clickListener with the row position.
 */
public final class MoleculeItemViewHolder extends RecyclerView.ViewHolder {
    public final MoleculeListAdapter adapter;
    public final RadioButton radioButton;

    public MoleculeItemViewHolder(MoleculeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.radioButton = view.findViewById(R.id.radio_button);
        this.radioButton.setOnClickListener(v -> {
            int position = getAdapterPosition();
            // A tap during layout changes, or with no listener, is ignored. The listener gets the
            // position, not the item.
            if (position != RecyclerView.NO_POSITION && adapter.clickListener != null) {
                adapter.clickListener.apply(position);
            }
        });
    }
}
