/*
 * Shows one manufacturer and leads to its drugs. producerId comes either from the creator, set
 * before the fragment is added, or from the saved state, and onCreate reads the saved copy only
 * when none was set. onCreateView wires the views and the list button, and newLoadTask returns the
 * DatabaseLoadTask that fills them. showProducerDrugs pushes a SearchResultsFragment built from
 * producerId.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolio.endocrino.Model.Producer;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.ContextUtil;

/**
 * The card of a manufacturer: logo, name, country and address, loaded by DatabaseLoadTask mode 1
 * for producerId (set by the creator, kept across recreation). The action button opens the
 * drug list of this manufacturer over the card.
 */
public class ProducerDetailFragment extends ListDataFragment {
    public static final String PRODUCER_ID_TAG = "producer_id";

    public String producerId;
    public Producer producer;
    public TextView nameText;
    public TextView countryText;
    public TextView addressText;
    public ImageView logoImage;
    public View actionButton;
    public View contentView;

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.CREATORS;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.manufacturers);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A producerId already set by the creator wins over the saved one. The saved copy matters
        // after the system recreates the fragment, because its fields then start out null.
        if (producerId == null && savedInstanceState != null) {
            producerId = savedInstanceState.getString(PRODUCER_ID_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_producer_detail, container, false);
        nameText = view.findViewById(R.id.name);
        countryText = view.findViewById(R.id.country);
        addressText = view.findViewById(R.id.address);
        logoImage = view.findViewById(R.id.logo);
        actionButton = view.findViewById(R.id.list_btn);
        actionButton.setOnClickListener(v -> showProducerDrugs());
        // progressBar is inherited rather than declared here.
        progressBar = view.findViewById(R.id.progress_bar);
        contentView = view.findViewById(R.id.content);
        return view;
    }

    @Override
    public SimpleAsyncTask newLoadTask() {
        return new DatabaseLoadTask(this, requireContext());
    }

    /** The drugs of this manufacturer: the list of class "creators" whose query is producerId. */
    public void showProducerDrugs() {
        Bundle args = new Bundle();
        // The arguments are the only input the results screen gets from here: class
        // CLASS_CREATORS, with producerId as the query. A null producerId is passed on as it is.
        args.putString("class", SearchResultsFragment.CLASS_CREATORS);
        args.putString("query", producerId);
        SearchResultsFragment drugs = new SearchResultsFragment();
        drugs.setArguments(args);
        ContextUtil.showFragment((AppCompatActivity) requireActivity(), drugs);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is saved on every state save so that onCreate can restore it after recreation.
        // When none was set, null is stored.
        outState.putString(PRODUCER_ID_TAG, producerId);
    }
}
