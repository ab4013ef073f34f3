package unnamed;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

/**
 * Search field listeners; kind selects the branch and the type target is cast to.
 * Case 24: the search screen; every change of the text filters all four tabs.
 */
public final class FragmentQueryListener implements SearchView.OnQueryTextListener {
    public final Object target;
    public final int kind;

    public FragmentQueryListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        onQueryTextChange(query);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        switch (kind) {
            default:
                SearchFragment fragment = (SearchFragment) target;
                fragment.queryText = newText;
                if (fragment.queries != null) {
                    for (SearchSource source : fragment.queries) {
                        source.setFilter(newText);
                    }
                }
                // After a restore the pager holds tab fragments it re-created itself.
                if (fragment.isAdded()) {
                    for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                        if (child instanceof SearchSource && (fragment.queries == null || !fragment.queries.contains(child))) {
                            ((SearchSource) child).setFilter(newText);
                        }
                    }
                }
                return true;
        }
    }
}
