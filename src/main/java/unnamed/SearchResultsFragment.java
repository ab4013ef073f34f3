package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * A list of drugs read by BackgroundTask (mode 1). Without arguments it is the favourites list
 * (document ids kept in the "Share" preferences). With class "creators" and a query it lists the
 * drugs of the manufacturer whose InfoPageID is the query. A tap on a row opens the drug card.
 */
public class SearchResultsFragment extends TitleFragment {
    /**
     * The value of the "class" argument that switches the list to a manufacturer's drugs.
     */
    public static final String CLASS_CREATORS = "creators";

    /**
     * A manufacturer's drugs; ProducerName is the manufacturer's own name.
     */
    public static final String CREATOR_DRUGS_SQL =
            "SELECT doc.DocumentID, doc.PosNumb, inp.RusName AS ProducerName "
            + "FROM Document doc "
            + "INNER JOIN Document_InfoPage di ON di.DocumentID = doc.DocumentID "
            + "INNER JOIN InfoPage inp ON inp.InfoPageID = di.InfoPageID "
            + "WHERE di.InfoPageID = ? AND doc.ArticleID <> 1 "
            + "ORDER BY doc.PosNumb, upper(doc.RusName)";

    public RecyclerView recyclerView;
    public TextView emptyView;
    public View progressBar;
    public Context hostContext;
    public RecyclerView.Adapter adapter;

    public String listClass;
    public String searchQuery;
    public String sqlQuery;
    public String[] sqlArgs;
    /**
     * Starts as an empty array, not null, so the adapter's loops see no entries before a load.
     */
    public String[] documentIds = new String[0];
    public Set<String> favoriteIds;
    public Map<String, String> producerNames = new HashMap<>();
    public boolean keepOrder;
    public boolean highlightAll;

    public SQLiteDatabase database;
    public BackgroundTask task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, another class or no query, searchQuery stays null. Category and title
        // then show the favorites list.
        if (arguments != null) {
            listClass = arguments.getString("class");
            String query = arguments.getString("query");
            if (CLASS_CREATORS.equals(listClass) && query != null) {
                searchQuery = query;
                sqlQuery = CREATOR_DRUGS_SQL;
                // The single ? in CREATOR_DRUGS_SQL is bound to the query, which is taken as the
                // manufacturer's InfoPageID.
                sqlArgs = new String[]{query};
            }
        }
    }

    @Override
    public Category getCategory() {
        return searchQuery != null ? Category.CREATORS : Category.NONE;
    }

    @Override
    public String getScreenTitle() {
        return getString(searchQuery != null ? R.string.producer_drugs_title : R.string.favorites_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostContext = view.getContext();
        recyclerView = view.findViewById(R.id.result_list);
        emptyView = view.findViewById(R.id.result_empty);
        progressBar = view.findViewById(R.id.result_progress);
        emptyView.setText(R.string.favorites_empty);
        // Read again every time the list is shown: a drug card may have changed the favourites.
        task = new BackgroundTask(this);
        task.execute(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The task is cancelled and dropped here, and the next view starts a new one in
        // onViewCreated.
        if (task != null) {
            task.cancel();
            task = null;
        }
        closeDatabase();
    }

    public void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        // Clearing the field makes a second call do nothing.
        database = null;
    }

    /**
     * Opens the card of the drug with this document id over the list.
     */
    public void openDrug(String documentId) {
        // getParentFragmentManager throws once the fragment is not added, so taps on a detached
        // list are ignored.
        if (!isAdded() || documentId == null) {
            return;
        }
        // The favorites list passes "favorites" as its class id.
        String classId = listClass != null ? listClass : "favorites";
        DrugInfoFragment fragment = DrugInfoFragment.newInstance(documentId, classId, searchQuery, null);
        FragmentManager manager = getParentFragmentManager();
        // replace destroys this list's view. Back recreates it, and onViewCreated then reads the
        // list again.
        manager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }
}
