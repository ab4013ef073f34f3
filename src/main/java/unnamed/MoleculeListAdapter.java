/*
 * RecyclerView adapter that shows one of three lists chosen by a fixed mode: farmo group names,
 * drug rows with title, subtitle and details, or molecules as radio buttons. Every override
 * switches on mode, so item count, view type, holder creation and binding stay in step. Group
 * names and molecules are read from source, while drug rows come from items and source then holds
 * the owning fragment, used for colour lookups.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.Molecule;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

public final class MoleculeListAdapter extends RecyclerView.Adapter {
    // 0: farmo groups, 1: molecule children, anything else: selectable molecules
    public final int mode;

    /**
     * Holds a List in mode 0 and the default mode but a ListDataFragment in mode 1, so the casts
     * below must match the mode.
     */
    public Object source;
    /**
     * Read only in mode 1, as the list of DrugItem rows.
     */
    public Object items;
    /**
     * Called with the adapter position of a tapped row (the molecule choice of the interactions
     * screen, the group rows of FarmsFragment).
     */
    public java.util.function.Function clickListener;


    /**
     * Leaves source and items null, so getItemCount returns 0 until the field that the mode reads
     * is assigned.
     */
    public MoleculeListAdapter(int listMode) {
        mode = listMode;
    }

    /**
     * Mode 1 constructor; the fragment supplies the Context for the colour lookup in
     * onBindViewHolder.
     */
    public MoleculeListAdapter(ListDataFragment fragment, ArrayList drugItems) {
        mode = 1;

        source = fragment;
        items = drugItems;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing; for example mode 0 with source still
        // null returns 0.
        switch (mode) {
            case 0:
                List groupNames;
                groupNames = (List) source;
                return groupNames != null ? groupNames.size() : 0;

            case 1:
                ArrayList drugItems = (ArrayList) items;
                return drugItems != null ? drugItems.size() : 0;

            default:
                List molecules;
                molecules = (List) source;
                return molecules != null ? molecules.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0:
                // All mode 0 rows share view type 100; other modes use the default type 0.
                return 100;

            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                FarmoGroupViewHolder groupHolder = (FarmoGroupViewHolder) holder;

                groupHolder.textView.setText(HtmlUtil.htmlToTextViewValue((String) ((List) source).get(position)));

                break;

            case 1:
                MoleculeChildViewHolder childHolder = (MoleculeChildViewHolder) holder;
                DrugItem currentFarmoItem = (DrugItem) ((ArrayList) items).get(position);

                // The name is filtered by TextEditor first and only then converted by HtmlUtil.
                childHolder.titleView.setText(HtmlUtil.htmlToTextViewValue(com.alrolio.endocrino.Model.TextEditor.filterText(currentFarmoItem.rusName)));

                // The colour is set on every bind, so a recycled row that was highlighted for a
                // marked item goes back to the primary text colour.
                int textColor = androidx.core.content.ContextCompat.getColor(((ListDataFragment) source).getContext(), currentFarmoItem.isMarked
                        ? R.color.highlight
                        : R.color.colorPrimaryText);

                childHolder.titleView.setTextColor(textColor);

                String wayTreat = currentFarmoItem.elaboration;

                // An empty subtitle hides the view. Each bind shows it first, so a recycled
                // row that once had no subtitle shows the next one.
                childHolder.subtitleView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(wayTreat))
                    childHolder.subtitleView.setText(com.alrolio.endocrino.Model.TextEditor.filterText(wayTreat));
                else
                    childHolder.subtitleView.setVisibility(View.GONE);

                String eInfo = currentFarmoItem.infoPageName;
                // A null details value leaves the view empty.
                childHolder.detailView.setText(null);
                if (eInfo != null) {
                    // Details and subtitle are filtered but, unlike the title, not passed through
                    // HtmlUtil.
                    eInfo = com.alrolio.endocrino.Model.TextEditor.filterText(eInfo);
                    childHolder.detailView.setText(eInfo);
                }

                break;

            default:
                MoleculeItemViewHolder moleculeHolder = (MoleculeItemViewHolder) holder;
                // Checked and enabled states are rebound each time, so a recycled radio button
                // does not keep the state of an earlier molecule.
                Molecule molecule = ((List<Molecule>) source).get(position);

                moleculeHolder.radioButton.setText(molecule.getName());
                moleculeHolder.radioButton.setChecked(molecule.isChecked());
                moleculeHolder.radioButton.setEnabled(molecule.isEnabled());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class made for each mode must match the cast in onBindViewHolder, or binding
        // throws ClassCastException.
        switch (mode) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.farmo_group_view, parent, false);
                return new FarmoGroupViewHolder(this, view);

            case 1:
                View inflate = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.molecule_child_layout, parent, false);
                return new MoleculeChildViewHolder(this, inflate);

            default:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.molecule_item, parent, false);
                return new MoleculeItemViewHolder(this, itemView);
        }
    }

}
