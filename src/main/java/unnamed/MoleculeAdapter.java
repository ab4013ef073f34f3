/*
 * Supplies the two text lines of a MoleculeModel row to SearchItemAdapter, which receives the
 * items, click listener and owner unchanged.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.alrolio.endocrino.Model.MoleculeModel;

import java.util.List;

/**
 * Substances tab rows: the Russian name, then the Latin name and the category.
 */
public final class MoleculeAdapter extends SearchItemAdapter<MoleculeModel> {

    public MoleculeAdapter(List<MoleculeModel> items, ActionDispatcher clickListener, Fragment owner) {
        super(items, clickListener, owner);
    }

    @Override
    public String titleOf(MoleculeModel item) {
        return item.getRusName();
    }

    @Override
    public String subtitleOf(MoleculeModel item) {
        // A missing or empty category drops the parentheses: Latin name Metforminum with category
        // Biguanides gives Metforminum (Biguanides), and with none just Metforminum.
        String category = item.getCategory();
        if (category == null || category.isEmpty()) {
            return item.getEngName();
        }
        return item.getEngName() + " (" + category + ")";
    }
}
