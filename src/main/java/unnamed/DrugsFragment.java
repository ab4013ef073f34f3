package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import java.util.ArrayList;

/**
 * The drawer's drug list: every drug of DocumentListView (marked ones first), each row opening
 * its card.
 */
public class DrugsFragment extends ListDataFragment {
    public ArrayList<DrugItem> drugItems;
    public RecyclerView recyclerView;
    public View progressBar;
    public LinearLayoutManager layoutManager;
    public LinearLayoutManager.SavedState layoutState;

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.DRUGS;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.drugs);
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
    public void loadData(Context context) {
        try {
            drugItems = ReferenceQueries.drugItems(context, ReferenceQueries.ALL_DRUGS);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void populateList() {
        layoutManager = new LinearLayoutManager(getContext());
        if (layoutState != null) {
            layoutManager.onRestoreInstanceState(layoutState);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new MoleculeListAdapter(this, drugItems));
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        if (layoutManager != null) {
            layoutState = (LinearLayoutManager.SavedState) layoutManager.onSaveInstanceState();
        }
        super.onPause();
    }
}
