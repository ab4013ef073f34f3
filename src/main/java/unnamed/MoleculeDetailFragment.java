package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.ContextUtil;
import com.alrolio.endocrino.utils.HtmlUtil;

import io.appmetrica.analytics.AppMetrica;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The card of an active substance: its Russian and Latin names (arguments "rus_name",
 * "eng_name"), the button to its monograph when the database has one, and the drugs that contain
 * it. The creator sets moleculeId; it is kept across recreation.
 */
public class MoleculeDetailFragment extends ListDataFragment {
    public static final String MOLECULE_ID_TAG = "molecule_id";

    public String moleculeId;
    public String monographId;
    public ArrayList<DrugItem> drugItems;
    public TextView rusNameText;
    public TextView engNameText;
    public View monographButton;
    public RecyclerView recyclerView;
    public View progressBar;

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.SUBSTANCES;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.substances);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (moleculeId == null && savedInstanceState != null) {
            moleculeId = savedInstanceState.getString(MOLECULE_ID_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_molecule_detail, container, false);
        rusNameText = view.findViewById(R.id.rus_name);
        engNameText = view.findViewById(R.id.eng_name);
        monographButton = view.findViewById(R.id.monograph_btn);
        recyclerView = view.findViewById(R.id.recycler);
        progressBar = view.findViewById(R.id.progress_bar);

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        rusNameText.setText(HtmlUtil.htmlToTextViewValue(TextHelper.sanitize(args.getString("rus_name"))));
        engNameText.setText(HtmlUtil.htmlToTextViewValue(TextHelper.sanitize(args.getString("eng_name"))));
        monographButton.setVisibility(View.GONE);
        monographButton.setOnClickListener(v -> openMonograph());
        progressBar.setVisibility(View.VISIBLE);

        AppMetrica.reportEvent("CONTENT", "{\"" + getString(R.string.substances) + "\":{"
                + JSONObject.quote(String.valueOf(args.getString("rus_name"))) + ":{\"id\":"
                + JSONObject.quote(String.valueOf(moleculeId)) + "}}}");
        return view;
    }

    @Override
    public void loadData(Context context) {
        if (moleculeId == null) {
            drugItems = new ArrayList<>();
            return;
        }
        try {
            drugItems = ReferenceQueries.drugItems(context, ReferenceQueries.MOLECULE_DRUGS, moleculeId);
            List<String> monographs = ReferenceQueries.strings(context, ReferenceQueries.MOLECULE_MONOGRAPH, moleculeId);
            monographId = monographs.isEmpty() ? null : monographs.get(0);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void populateList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new MoleculeListAdapter(this, drugItems));
        monographButton.setVisibility(monographId != null ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public void openMonograph() {
        if (monographId != null && getActivity() instanceof AppCompatActivity) {
            ContextUtil.showFragment((AppCompatActivity) getActivity(),
                    DrugInfoFragment.newInstance(monographId, "substances", null, null));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MOLECULE_ID_TAG, moleculeId);
    }
}
