/*
 * Serves the search screen's source fragments as pager pages, one per list entry, each titled from
 * TITLES.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alrolio.endocrino.R;

import java.util.ArrayList;

/**
 * The four tabs of the search screen, in the order of sources: drugs, substances, pharmacological
 * groups, manufacturers.
 */
public final class SearchPagerAdapter extends FragmentStatePagerAdapter {
    public static final int[] TITLES = {R.string.tab_drugs, R.string.tab_substances, R.string.tab_groups, R.string.tab_producers};

    public final SearchFragment owner;
    public final ArrayList<SearchSource> sources;

    public SearchPagerAdapter(SearchFragment owner, FragmentManager fragmentManager, ArrayList<SearchSource> sources) {
        // With this behaviour only the visible tab reaches the resumed state; the other tabs stop
        // at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.owner = owner;
        this.sources = sources;
    }

    @Override
    public Fragment getItem(int position) {
        SearchSource source = sources.get(position);
        // Copies the screen's current query into the tab's filterText as the page is served. A
        // null queryText leaves the tab's own filter as it was.
        if (owner.queryText != null) {
            source.filterText = owner.queryText;
        }
        return source;
    }

    @Override
    public int getCount() {
        return sources.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tabs beyond the four titles get a null title instead of an index error.
        return position < TITLES.length ? owner.getString(TITLES[position]) : null;
    }
}
