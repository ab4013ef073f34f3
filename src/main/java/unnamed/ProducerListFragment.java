package unnamed;

import com.alrolio.endocrino.Model.Producer;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import java.util.ArrayList;

/**
 * The manufacturers (ProducerListView), loaded by DatabaseLoadTask mode 2 each time the view is
 * created; the scroll position is kept across visits.
 */
public class ProducerListFragment extends ListDataFragment {
    /**
     * newLoadTask replaces this list without clearing it, so keep no reference to an old list
     * across loads.
     */
    public ArrayList<Producer> producers = new ArrayList<>();

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.CREATORS;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.manufacturers);
    }

    @Override
    public SimpleAsyncTask newLoadTask() {
        // Mode 2 appends its rows, so each load starts from an empty list.
        producers = new ArrayList<>();
        return new DatabaseLoadTask(this, requireContext());
    }
}
