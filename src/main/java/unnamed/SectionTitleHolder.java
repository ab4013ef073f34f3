/*
 * Binds one section caption and its arrow, and turns a tap on the row into a toggle request to the
 * expandable adapter for this row's position.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;

/**
 * A section caption of the drug card with its open/closed arrow; a tap opens or closes it.
 */
public final class SectionTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ExpandableAdapterBase adapter;
    public final TextView titleView;
    public final TextView arrowView;

    public SectionTitleHolder(ExpandableAdapterBase adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.section_title);
        this.arrowView = itemView.findViewById(R.id.section_arrow);
        itemView.setOnClickListener(this);
    }

    public void bind(String title, boolean expanded) {
        titleView.setText(title);
        // The first glyph marks an open section and the second a closed one. The arrow changes
        // only when bind runs again.
        arrowView.setText(expanded ? "\u25BE" : "\u25B8");
    }

    @Override
    public void onClick(View v) {
        adapter.toggleParent(getBindingAdapterPosition());
    }
}
