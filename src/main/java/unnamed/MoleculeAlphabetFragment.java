package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import java.util.ArrayList;

/**
 * The letter index of the active substances (AlfabetMoleculeListView), loaded by
 * DatabaseLoadTask mode 0 each time the view is created; a letter opens its list.
 */
public class MoleculeAlphabetFragment extends TitleFragment {
    public ArrayList entries;
    public View progressBar;
    public RecyclerView recyclerView;
    public DatabaseLoadTask loadTask;

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.SUBSTANCES;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.substances);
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
        // The task appends to entries, so every load starts from an empty list.
        entries = new ArrayList();
        loadTask = new DatabaseLoadTask(this, requireContext());
        loadTask.execute(null);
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
