/*
 * Lists every drug: loadData reads the items through ReferenceQueries with ALL_DRUGS, and
 * populateList hands them to a MoleculeListAdapter that ListDataFragment.showList puts on screen.
 */
package unnamed;

import android.content.Context;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import java.util.ArrayList;

/**
 * The drawer's drug list: every drug of DocumentListView (marked ones first), each row opening
 * its card.
 */
public class DrugsFragment extends ListDataFragment {
    public ArrayList<DrugItem> drugItems;

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.DRUGS;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.drugs);
    }

    @Override
    public void loadData(Context context) {
        // A failed query is first sent to the crash reports and then rethrown as
        // IllegalStateException, so the failure surfaces instead of leaving drugItems unset for
        // populateList.
        try {
            drugItems = ReferenceQueries.drugItems(context, ReferenceQueries.ALL_DRUGS);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void populateList() {
        showList(new MoleculeListAdapter(this, drugItems));
    }
}
