/*
 * Base for the search tabs. The SQL in query runs once on a background thread, mapCursor turns the
 * rows into allItems, and showItems filters them by filterText, setting a new adapter each time.
 * Loaded items outlive the view, so a view rebuilt from the back stack is filled again without a
 * new query. The query and the filter survive recreation through the saved state.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.Entity;
import com.alrolio.endocrino.Model.MoleculeModel;
import com.alrolio.endocrino.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * One tab of the search screen: it runs query on the reference database in the background, turns
 * the rows into items with mapCursor, and shows the items that contain the search text through
 * the adapter createAdapter builds. A tap on a row opens its card (ActionDispatcher).
 */
public abstract class SearchSource<T, A extends RecyclerView.Adapter> extends Fragment {
    /**
     * The raw SQL of this tab, run with no arguments.
     */
    public String query;
    public A adapter;
    public ArrayList<T> allItems;
    /**
     * Kept non-null so showItems can lowercase it; an empty filter shows every item.
     */
    public String filterText = "";
    public RecyclerView recyclerView;
    public TextView emptyView;
    public View progressBar;
    /**
     * Non-null only while a load runs; onPostExecute clears it.
     */
    public SimpleAsyncTask loadTask;

    public abstract A createAdapter(List<T> data);

    /**
     * The cursor is on its first row, and there is at least one.
     */
    public abstract ArrayList<T> mapCursor(Cursor cursor);

    /**
     * The text the search filter looks in: a substance's Russian and Latin names, otherwise the
     * item's name.
     */
    public String textOf(T item) {
        // For a substance, the Russian and English names are joined by a space, so text from
        // either name matches.
        if (item instanceof MoleculeModel) {
            MoleculeModel molecule = (MoleculeModel) item;
            return molecule.getRusName() + " " + molecule.getEngName();
        }
        if (item instanceof Entity) {
            return ((Entity) item).getName();
        }
        return String.valueOf(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores state only when no query was set on the new instance, so a query set before
        // creation wins over the saved one.
        if (savedInstanceState != null && query == null) {
            query = savedInstanceState.getString("query");
            filterText = savedInstanceState.getString("filter", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("query", query);
        outState.putString("filter", filterText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.result_list);
        emptyView = view.findViewById(R.id.result_empty);
        progressBar = view.findViewById(R.id.result_progress);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        emptyView.setText(R.string.search_nothing_found);
        // Items survive onDestroyView, so a returning view is filled at once. A first view starts
        // the load only if no task is already running.
        if (allItems != null) {
            showItems();
        } else if (loadTask == null) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are dropped here, so a load that finishes later finds recyclerView null and
        // showItems returns early.
        recyclerView = null;
        emptyView = null;
        progressBar = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task is cancelled only when the fragment itself is destroyed, so a load continues
        // through view recreation.
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
    }

    public void load() {
        // The application context and the SQL are captured on the main thread, so the background
        // work holds no reference to the fragment's views.
        final Context context = requireContext().getApplicationContext();
        final String sql = query;
        loadTask = new SimpleAsyncTask() {
            @Override
            public Object doInBackground(Object param) {
                ArrayList<T> items = new ArrayList<>();
                SQLiteDatabase database = null;
                Cursor cursor = null;
                try {
                    database = ReferenceQueries.open(context);
                    cursor = database.rawQuery(sql, null);
                    // An empty result skips mapCursor, which expects a cursor on a first row, and
                    // leaves the empty list.
                    if (cursor.moveToFirst()) {
                        items = mapCursor(cursor);
                    }
                } catch (Exception e) {
                    Log.e("SearchSource", "query failed", e);
                    ErrorReporter.getInstance().report(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (database != null) {
                        database.close();
                    }
                }
                return items;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onPostExecute(Object result) {
                // Cleared before showing, which marks that no load is pending.
                loadTask = null;
                allItems = (ArrayList<T>) result;
                showItems();
            }
        };
        loadTask.execute(null);
    }

    /**
     * Called by the search screen while the user types; the list shows the items whose text
     * contains it, ignoring case.
     */
    public void setFilter(String text) {
        // For example, "  Met " becomes "Met", and null becomes "", which shows every item. The
        // list is redrawn only once both the items and the view exist.
        filterText = text == null ? "" : text.trim();
        if (allItems != null && recyclerView != null) {
            showItems();
        }
    }

    public void showItems() {
        if (recyclerView == null) {
            return;
        }
        ArrayList<T> shown = new ArrayList<>();
        // Both the needle and each item's text are lowercased with the default locale, so "met"
        // matches an item whose text is "Metformin".
        String needle = filterText.toLowerCase(Locale.getDefault());
        for (T item : allItems) {
            String text = textOf(item);
            if (needle.isEmpty() || (text != null && text.toLowerCase(Locale.getDefault()).contains(needle))) {
                shown.add(item);
            }
        }
        adapter = createAdapter(shown);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
