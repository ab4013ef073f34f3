package unnamed;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

/**
 * Search field listeners; kind selects the branch and the type target is cast to.
 * Case 24: the search screen; every change of the text filters all four tabs while it is shown.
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
        // A submit is handled like a change. Returning true marks it as handled by this listener.
        onQueryTextChange(query);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        switch (kind) {
            // Every kind runs the search-screen branch.
            default:
                SearchFragment fragment = (SearchFragment) target;
                // Replacing the screen collapses its search field, which clears itself: the query
                // and the filters stay as typed for the screen's return.
                if (!fragment.isAdded()) {
                    return true;
                }
                // Stored before filtering, so the query is kept even when there are no sources.
                fragment.queryText = newText;
                if (fragment.sources != null) {
                    for (SearchSource source : fragment.sources) {
                        source.setFilter(newText);
                    }
                }
                // After a restore the pager holds tab fragments it re-created itself.
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    // Tabs already in sources are skipped, so none is filtered twice.
                    if (child instanceof SearchSource && (fragment.sources == null || !fragment.sources.contains(child))) {
                        ((SearchSource) child).setFilter(newText);
                    }
                }
                return true;
        }
    }
}
