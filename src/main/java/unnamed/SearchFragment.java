/*
 * Fragment for a search screen with four tabbed result sources. onCreate builds the four
 * SearchSource objects in a fixed order, each with its SQL query. onViewCreated hands that list to
 * a SearchPagerAdapter in a ViewPager linked to a TabLayout and opens the page chosen by category.
 * onPrepareOptionsMenu expands the search action view and connects it to the activity's searchable
 * configuration and a query listener. It also puts back any saved queryText. The list order is
 * what the category-to-index mapping in onViewCreated relies on.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SearchFragment extends TitleFragment {

    /**
     * first holds the ViewPager and second the TabLayout; both are set in onViewCreated.
     */
    public MultiHolder tabHolder;
    public ArrayList<SearchSource> sources;
    /**
     * Page opened when category is none of the four mapped values, including null.
     */
    public int defaultTabIndex = 0;
    /**
     * Put back into the search field in onPrepareOptionsMenu when non-empty, without submitting
     * it.
     */
    public String queryText;

    public Category category;
    public SearchView searchView;

    @NonNull
    @Override
    public final String getTitle() {
        return getString(R.string.search);
    }

    @Nullable
    @Override
    public final TitleFragment.Category getCategory() {
        return Category.NONE;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called.
        setHasOptionsMenu(true);
        sources = new ArrayList<>();
        // Uses DocumentLetterListView when it exists, otherwise DocumentListView. The chosen name
        // replaces the #SourceView# placeholder in the next query.
        String documentListViewName = !DBHelper.IsTableExists(getContext(), "DocumentLetterListView") ? "DocumentListView" : "DocumentLetterListView";
        String drugQuery = "SELECT DocumentID, RusName, Elaboration, ProducerName, EngName, PosNumb, IsMarked, ArticleID FROM #SourceView# ORDER BY PosNumb, UPPER(RusName)".replace("#SourceView#", documentListViewName);
        SearchSource drugSource = new DrugSearchSource();
        drugSource.query = drugQuery;
        sources.add(drugSource);
        SearchSource substanceSource = new MoleculeSearchSource();
        substanceSource.query = "SELECT * FROM SubDocumentListView ORDER BY RusName";
        sources.add(substanceSource);
        SearchSource pharmGroupSource = new PharmGroupSearchSource();
        // Selects rows with ShowInProduct 1 and Level above 0, sorted by name. The parent's Name
        // is joined as Notes only when another shown row has the same Name, so rows that share a
        // name can be told apart; other rows get a null Notes.
        pharmGroupSource.query = "select cpp.ClPhPointerID, cpp.Code, cpp.Name, cpp.Level, cpp.ParentCode, pn.Name as Notes \n" +
                "from ClinicoPhPointers cpp \n   " +
                "left join ClinicoPhPointers pn on pn.Code = cpp.ParentCode and exists( \n        " +
                "select 1 from ClinicoPhPointers t \n           " +
                "where t.ClPhPointerID <> cpp.ClPhPointerID and t.Name = cpp.Name and t.ShowInProduct = 1) \n" +
                "where cpp.ShowInProduct = 1 AND cpp.[Level] > 0 \n" +
                "order by cpp.Name";
        sources.add(pharmGroupSource);
        SearchSource producerSource = new ProducerSearchSource();
        producerSource.query = "select * from ProducerListView order by upper(RusName)";
        sources.add(producerSource);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater MenuInflater) {
        MenuInflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public final void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        // The view is expanded before its action view is read, so the search field shows open as
        // soon as the menu appears.
        searchMenuItem.expandActionView();
        searchView = (SearchView) searchMenuItem.getActionView();
        if (searchManager != null && searchView != null) {
            // Integer.MAX_VALUE lets the field use all available toolbar width.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setIconified(false);
            // The cast requires the host context to be an AppCompatActivity, else
            // ClassCastException.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(((AppCompatActivity) getContext()).getComponentName()));
            AutoCompleteTextView autoCompleteTextView = searchView.findViewById(R.id.search_src_text);
            try {
                // Sets the cursor drawable through TextView's private mCursorDrawableRes field. If
                // the field is missing or inaccessible, the stack trace is printed and the default
                // cursor stays.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(autoCompleteTextView, R.drawable.cursor);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
            searchView.setOnQueryTextListener(new FragmentQueryListener(this, 24));
            if (!TextUtils.isEmpty(queryText))
                searchView.setQuery(queryText, false);
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeping 3 pages alive on each side means all four pages stay created. The opening page
        // maps DRUGS to 0, SUBSTANCES to 1, FARM_GROUPS to 2, CREATORS to 3 and anything else to
        // defaultTabIndex.
        tabHolder = new MultiHolder(29, false);
        tabHolder.first = (ViewPager) view.findViewById(R.id.pager);
        tabHolder.second = (TabLayout) view.findViewById(R.id.tabs);
        ((ViewPager) tabHolder.first).setOffscreenPageLimit(3);
        ((ViewPager) tabHolder.first).setAdapter(new SearchPagerAdapter(SearchFragment.this, getChildFragmentManager(), sources));
        ((ViewPager) tabHolder.first).setCurrentItem(category == Category.DRUGS ? 0 : category == Category.SUBSTANCES ? 1 : category == Category.FARM_GROUPS ? 2 : category == Category.CREATORS ? 3 : defaultTabIndex);
        ((TabLayout) tabHolder.second).setupWithViewPager((ViewPager) tabHolder.first);
    }
}
