/*
 * Binds the three text views of one drug row and sends taps to openDrug. openDrug reads the row's
 * DrugItem from the adapter's items by position and shows its DrugInfoFragment through the
 * adapter's source fragment.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.utils.ContextUtil;

import java.util.List;

/**
 * A drug row of MoleculeListAdapter mode 1 (name, elaboration, producer). A tap opens the drug
 * card; the class tag of the card is the list's category.
 */
public final class MoleculeChildViewHolder extends RecyclerView.ViewHolder {
    public final MoleculeListAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    public MoleculeChildViewHolder(MoleculeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.title);
        this.subtitleView = view.findViewById(R.id.subtitle);
        this.detailView = view.findViewById(R.id.details);
        view.setOnClickListener(v -> openDrug());
    }

    public void openDrug() {
        int position = getAdapterPosition();
        // A tap is ignored on a row without a current position, such as one being removed, or when
        // items is not a List.
        if (position == RecyclerView.NO_POSITION || !(adapter.items instanceof List)) {
            return;
        }
        // The rows of this holder hold DrugItem values; a null entry ends the tap just below.
        DrugItem item = (DrugItem) ((List) adapter.items).get(position);
        ListDataFragment fragment = (ListDataFragment) adapter.source;
        if (item == null || fragment == null || !(fragment.getActivity() instanceof AppCompatActivity)) {
            return;
        }
        // The lower-cased enum name: Category.SUBSTANCES gives substances.
        String classId = fragment.getCategory().name().toLowerCase();
        ContextUtil.showFragment((AppCompatActivity) fragment.getActivity(),
                DrugInfoFragment.newInstance(item.documentId, classId, null, null));
    }
}
