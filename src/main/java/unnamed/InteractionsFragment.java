package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.alrolio.endocrino.Model.InteractionsGsonModel;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.UIUtil;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The drug interaction screen (SideSheetRunnable calls it InteractionsFragment). It loads
 * interactions.min.json (InteractionsLoader, then ExitToastTask case 10). Opened from a drug card
 * (drugId), it looks up that drug's substances (InteractionsQuery, ExitToastTask case 11);
 * from the drawer, the user types and picks a substance. The substances found become a radio list
 * (InteractionMatcher, ExitToastTask case 12) and the checked one's interactions are shown.
 */
public class InteractionsFragment extends TitleFragment {

    /** The screen's views; ExitToastTask reaches them by these names. */
    public static final class Binding {
        public View titleView;
        public View searchInput;
        public View recyclerView;
        public View effectsView;
        public View progressBar;
    }

    public InteractionsGsonModel interactionsModel;
    /** The drug whose substances are looked up; empty for the free choice. */
    public String query = "";
    /** Substance names to look up in the interactions model. */
    public List results;
    /** Molecule to Interaction (null for a substance without data), in display order. */
    public Map interactionMap;
    public Binding binding;
    public String drugId;
    /** The substance to check first, when it is among the results. */
    public String initialSelection;
    /**
     * Cleared, not disposed, in onDestroyView, so the same container serves the next view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.SUBSTANCES;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.interactions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values are read only when drugId was not set before onCreate; a value set on the
        // instance wins.
        if (savedInstanceState != null && drugId == null) {
            drugId = savedInstanceState.getString("drug_id");
            initialSelection = savedInstanceState.getString("initial_selection");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("drug_id", drugId);
        outState.putString("initial_selection", initialSelection);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interactions, container, false);
        binding = new Binding();
        binding.titleView = view.findViewById(R.id.title);
        binding.searchInput = view.findViewById(R.id.search_input);
        binding.recyclerView = view.findViewById(R.id.recycler);
        binding.effectsView = view.findViewById(R.id.effects);
        binding.progressBar = view.findViewById(R.id.progress_bar);
        AutoCompleteTextView input = (AutoCompleteTextView) binding.searchInput;
        // Suggestions appear from the first typed character.
        input.setThreshold(1);
        input.setOnItemClickListener((parent, item, position, id) ->
                chooseSubstance(String.valueOf(parent.getItemAtPosition(position))));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view starts over. The query comes from drugId, and earlier results and
        // interactions are dropped before the model is loaded again.
        query = drugId != null ? drugId : "";
        results = null;
        interactionMap = null;
        binding.recyclerView.setVisibility(View.GONE);
        // Both lists stay hidden until the loaded model decides between matching and free choice.
        binding.searchInput.setVisibility(View.GONE);
        showProgress();
        new InteractionsLoader(this).start();
    }

    @Override
    public void onDestroyView() {
        // Stops pending loads and lookups, so none of them reaches a destroyed view.
        disposables.clear();
        UIUtil.hideKeyboard(getContext(), binding != null ? binding.searchInput : null);
        super.onDestroyView();
    }

    /**
     * Looks up the interactions of the results, or, with none, offers the free choice of a
     * substance among those the model knows.
     */
    public static void showResults(InteractionsFragment view) {
        // A result may arrive after the view is gone or the fragment is detached.
        if (view.binding == null || view.getContext() == null) {
            return;
        }
        // A null or empty list falls through to the free choice.
        if (view.results != null && !view.results.isEmpty()) {
            view.showProgress();
            new InteractionMatcher(view).start();
            return;
        }
        view.hideProgress();
        view.showSearch();
    }

    public void showSearch() {
        // Names without text are left out; the rest are sorted ignoring case.
        ArrayList<String> names = new ArrayList<>();
        if (interactionsModel != null && interactionsModel.getInteractions() != null) {
            for (InteractionsGsonModel.Interaction interaction : interactionsModel.getInteractions()) {
                if (interaction.getName() != null) {
                    names.add(interaction.getName());
                }
            }
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        AutoCompleteTextView input = (AutoCompleteTextView) binding.searchInput;
        input.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, names));
        input.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        ((TextView) binding.titleView).setText(getString(R.string.enter_active_substance));
    }

    /** The substance picked from the suggestions. */
    public void chooseSubstance(String name) {
        // An empty pick is ignored.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        UIUtil.hideKeyboard(getContext(), binding.searchInput);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(name);
        // The picked name becomes the only result and also the one to check.
        results = chosen;
        initialSelection = name;
        showResults(this);
    }

    /** null clears the shown interactions and goes back to the free choice. */
    public void setInteractions(Map interactions) {
        // Replaced even by null, which also resets the screen to the free choice.
        interactionMap = interactions;
        if (interactions == null) {
            ((TextView) binding.effectsView).setText("");
            results = null;
            showSearch();
        }
    }

    public void showInteraction(InteractionsGsonModel.Interaction interaction) {
        StringBuilder html = new StringBuilder();
        // Every text from the model is HTML-escaped before it goes between tags, so markup in the
        // data shows as text. A missing value shows as "null".
        html.append("<b>").append(TextUtils.htmlEncode(String.valueOf(interaction.getName()))).append("</b><br/><br/>");
        if (interaction.getInfoList() != null) {
            for (InteractionsGsonModel.Interaction.Info info : interaction.getInfoList()) {
                html.append("<b>").append(TextUtils.htmlEncode(String.valueOf(info.getConame()))).append("</b><br/>")
                        .append(TextUtils.htmlEncode(String.valueOf(info.getEffect()))).append("<br/><br/>");
            }
        }
        ((TextView) binding.effectsView).setText(HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public void showNoInteraction() {
        ((TextView) binding.effectsView).setText(getString(R.string.interaction_not_found));
    }

    public void showProgress() {
        // Does nothing while no view is bound.
        if (binding != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (binding != null) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }
}
