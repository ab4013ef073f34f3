package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

/**
 * A screen whose content is loaded each time its view is created: by the task of newLoadTask,
 * cancelled with the view. By default that is loadData off the main thread and then populateList
 * on it; a failed load shows error_while_loading and still calls populateList, with whatever
 * loadData left set. The default view is fragment_list (recycler and progress bar); the scroll
 * position of layoutManager is kept across visits.
 */
public abstract class ListDataFragment extends TitleFragment {
    public SimpleAsyncTask loadTask;
    /**
     * Written on the background thread and read in onPostExecute.
     */
    public boolean loadFailed;
    public RecyclerView recyclerView;
    public View progressBar;
    public LinearLayoutManager layoutManager;
    public Parcelable layoutManagerState;
    /** The context the fragment was attached to. */
    public Context context;

    /** Runs on a background thread; keeps its results in the subclass's fields. */
    public void loadData(Context context) {
    }

    /** Runs on the main thread once loadData has returned, while the view exists. */
    public void populateList() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses; the default load uses the application context instead.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view gets a new task, so content is loaded again on every visit.
        loadTask = newLoadTask();
        // onPostExecute is posted to the main looper, so populateList runs after the subclass's
        // onViewCreated has bound its views.
        loadTask.execute(null);
    }

    /** The task a new view starts: loadData, then populateList. */
    public SimpleAsyncTask newLoadTask() {
        final Context context = requireContext().getApplicationContext();
        // Reset before each load, so an earlier failure is not reported again.
        loadFailed = false;
        return new SimpleAsyncTask() {
            @Override
            public Object doInBackground(Object param) {
                try {
                    loadData(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadFailed = true;
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                // A result that arrives for a destroyed view is dropped.
                if (getView() == null) {
                    return;
                }
                if (loadFailed) {
                    Toast.makeText(context, R.string.error_while_loading, Toast.LENGTH_LONG).show();
                }
                populateList();
            }
        };
    }

    /** Shows the adapter's rows at the scroll position kept from the last visit. */
    public void showList(RecyclerView.Adapter adapter) {
        // A new layout manager for each list. The saved state brings back the last scroll
        // position.
        layoutManager = new LinearLayoutManager(getContext());
        if (layoutManagerState != null) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        if (layoutManager != null) {
            // Saved on pause, so coming back from another screen restores the position.
            layoutManagerState = layoutManager.onSaveInstanceState();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            // Cancelled with the view, so a slow load does not finish into a view that is gone.
            loadTask.cancel();
            loadTask = null;
        }
        super.onDestroyView();
    }
}
