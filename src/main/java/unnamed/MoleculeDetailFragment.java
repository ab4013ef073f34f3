/*
 * Loads two things on the base class's background task: loadData reads the substance's drugs
 * through ReferenceQueries and builds the monograph HTML with readMonograph. populateList then
 * binds the drug adapter and shows the monograph button only when HTML came back. The view
 * inflates its own layout, so it sets the recycler and progress bar fields itself. moleculeId
 * comes from the creator or the saved state and feeds both queries and the analytics event.
 */
package unnamed;

import com.alrolio.endocrino.Model.TextEditor;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.HtmlUtil;

import io.appmetrica.analytics.AppMetrica;

import org.json.JSONObject;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The card of an active substance: its Russian and Latin names (arguments "rus_name",
 * "eng_name"), its monograph (the sections of SubDocumentListView, behind a button that shows and
 * hides them) when the database has one, and the drugs that contain it, each opening its card.
 * The creator sets moleculeId; it is kept across recreation.
 */
public class MoleculeDetailFragment extends ListDataFragment {
    /**
     * Key for moleculeId in the saved state, written by onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String MOLECULE_ID_TAG = "molecule_id";

    public String moleculeId;
    /** Column and caption of the monograph sections, in display order. */
    public static final String[][] SECTIONS = {
            {"CompiledComposition", "Состав"},
            {"PhInfluence", "Фармакологическое действие"},
            {"PhKinetics", "Фармакокинетика"},
            {"Indication", "Показания"},
            {"Dosage", "Режим дозирования"},
            {"SideEffects", "Побочное действие"},
            {"ContraIndication", "Противопоказания"},
            {"Lactation", "При беременности и лактации"},
            {"SpecialInstruction", "Особые указания"},
            {"OverDosage", "Передозировка"},
            {"Interaction", "Лекарственное взаимодействие"}};

    public static final String MONOGRAPH_QUERY =
            "SELECT * FROM SubDocumentListView WHERE MoleculeID = ? AND DocumentID IS NOT NULL";

    /** The monograph as HTML; null when the substance has none. */
    public String monographHtml;
    public TextView monographText;
    public ArrayList<DrugItem> drugItems;
    public TextView rusNameText;
    public TextView engNameText;
    public View monographButton;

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
        // An id already set by the creator wins; the saved one fills in only after recreation,
        // when the field starts null.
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
        monographText = view.findViewById(R.id.monograph);
        recyclerView = view.findViewById(R.id.recycler);
        progressBar = view.findViewById(R.id.progress_bar);

        // Without arguments an empty bundle is used, so both names are read as null rather than
        // throwing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        rusNameText.setText(HtmlUtil.htmlToTextViewValue(TextEditor.filterText(args.getString("rus_name"))));
        engNameText.setText(HtmlUtil.htmlToTextViewValue(TextEditor.filterText(args.getString("eng_name"))));
        // Hidden until populateList finds a monograph; each tap flips the text between visible and
        // gone, starting hidden.
        monographButton.setVisibility(View.GONE);
        monographButton.setOnClickListener(v -> monographText.setVisibility(
                monographText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        monographText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The event text is nested JSON with the substances title as the outer key; for rus_name
        // Метформин and id 12 the inner part is {"Метформин":{"id":"12"}}, and a missing name or
        // id appears as the string null.
        AppMetrica.reportEvent("CONTENT", "{\"" + getString(R.string.substances) + "\":{"
                + JSONObject.quote(String.valueOf(args.getString("rus_name"))) + ":{\"id\":"
                + JSONObject.quote(String.valueOf(moleculeId)) + "}}}");
        return view;
    }

    @Override
    public void loadData(Context context) {
        // Without an id no query runs: the drug list is empty and monographHtml keeps its value.
        if (moleculeId == null) {
            drugItems = new ArrayList<>();
            return;
        }
        try {
            drugItems = ReferenceQueries.drugItems(context, ReferenceQueries.MOLECULE_DRUGS, moleculeId);
            monographHtml = readMonograph(context);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            // Rethrown after reporting so the base task flags the load as failed and shows its
            // error toast; populateList still runs with the fields as they were left.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void populateList() {
        // A fresh manager not kept in layoutManager, so the base class saves no scroll position
        // for this list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new MoleculeListAdapter(this, drugItems));
        if (monographHtml != null) {
            monographText.setText(HtmlCompat.fromHtml(monographHtml, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        monographButton.setVisibility(monographHtml != null ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /** The filled sections of the substance's monograph row, captioned; null without one. */
    public String readMonograph(Context context) throws Exception {
        SQLiteDatabase db = ReferenceQueries.open(context);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(MONOGRAPH_QUERY, new String[]{moleculeId});
            // No monograph row for the substance gives null, which keeps the button hidden.
            if (!cursor.moveToFirst()) {
                return null;
            }
            StringBuilder html = new StringBuilder();
            for (String[] section : SECTIONS) {
                int index = cursor.getColumnIndex(section[0]);
                // Absent, NULL and empty columns are skipped along with their caption.
                if (index == -1 || cursor.isNull(index) || TextUtils.isEmpty(cursor.getString(index))) {
                    continue;
                }
                // With only Indication X and Dosage Y filled the result is
                // <p><b>Показания</b></p>X<p><b>Режим дозирования</b></p>Y; the column text is
                // appended as HTML, unescaped.
                html.append("<p><b>").append(section[1]).append("</b></p>")
                        .append(cursor.getString(index));
            }
            // A row whose sections are all empty counts as no monograph.
            return html.length() > 0 ? html.toString() : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Both the cursor and the database handle are closed on every path, including a failed
            // query.
            db.close();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MOLECULE_ID_TAG, moleculeId);
    }
}
