package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.Producer;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import java.util.ArrayList;

/**
 * The manufacturers (ProducerListView), loaded by DatabaseLoadTask mode 2 each time the view is
 * created; the scroll position is kept across visits.
 */
public class ProducerListFragment extends TitleFragment {
    public ArrayList<Producer> producers = new ArrayList<>();
    public View progressBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public Parcelable layoutManagerState;
    public DatabaseLoadTask loadTask;

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.CREATORS;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.manufacturers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        progressBar = view.findViewById(R.id.progress_bar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mode 2 appends its rows, so each load starts from an empty list.
        producers = new ArrayList<>();
        loadTask = new DatabaseLoadTask(this, requireContext());
        loadTask.execute(null);
    }

    @Override
    public void onPause() {
        if (layoutManager != null) {
            layoutManagerState = layoutManager.onSaveInstanceState();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
        super.onDestroyView();
    }
}
