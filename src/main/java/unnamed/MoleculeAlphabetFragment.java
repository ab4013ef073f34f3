package unnamed;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import java.util.ArrayList;

/**
 * The letter index of the active substances (AlfabetMoleculeListView), loaded by
 * DatabaseLoadTask mode 0 each time the view is created; a letter opens its list.
 */
public class MoleculeAlphabetFragment extends ListDataFragment {
    public ArrayList entries;

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.SUBSTANCES;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.substances);
    }

    @Override
    public SimpleAsyncTask newLoadTask() {
        // The task appends to entries, so every load starts from an empty list.
        entries = new ArrayList();
        // requireContext throws once the fragment is detached, so a load can only start while it
        // is attached.
        return new DatabaseLoadTask(this, requireContext());
    }
}
