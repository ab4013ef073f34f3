/*
 * Shows one drug's card: its name, type, elaboration and company, a list of expandable sections,
 * and a button that adds or removes the drug from favorites. Arguments from newInstance are read
 * back in onCreate into args. loadData uses the drug id to fetch the drug and its items through
 * DBHelper, and reads the favorites set from the "Share" preferences. bindData fills the views
 * that onViewCreated looked up, so it needs both loadData and onViewCreated to have run first.
 * Clicks are handled in onClick: the favorite button toggles the stored set and restyles itself,
 * and "know more" opens the interactions screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.DBHelper;
import com.alrolio.endocrino.utils.HtmlUtil;
import com.alrolio.endocrino.utils.UIUtil;

import io.appmetrica.analytics.AppMetrica;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DrugInfoFragment extends BaseContentFragment implements View.OnClickListener {
    /**
     * Each key is prefixed with the class's simple name, for example "DrugInfoFragment_drug_id";
     * the same keys are used for the arguments bundle and the saved state.
     */
    public static final String ARG_DRUG_ID = DrugInfoFragment.class.getSimpleName() + "_drug_id";
    public static final String ARG_CLASS = DrugInfoFragment.class.getSimpleName() + "_class";
    public static final String ARG_COMPANY_ID = DrugInfoFragment.class.getSimpleName() + "_company_id";
    public static final String ARG_MOLECULE_ID = DrugInfoFragment.class.getSimpleName() + "_molecule_id";
    public static final String ARG_LETTER = DrugInfoFragment.class.getSimpleName() + "_letter";


    public ExpandableItemAdapter adapter;
    public DrugCardArgs args;
    public DrugViews views;
    public LinearLayoutManager layoutManager;
    /**
     * Stays null until loadData runs, which is why onShareRequested and the analytics blocks in
     * onClick check it first.
     */
    public DrugInfo drug;
    public List items;
    /**
     * Holds drug ids as strings; onClick replaces it with a fresh copy on each favorite toggle.
     */
    public Set favorites;

    /**
     * The molecule id is always stored as null here, so onCreate reads null for it unless it was
     * saved state that carried a value.
     */
    public static DrugInfoFragment newInstance(String drugId, String classId, String companyId, String letter) {
        DrugInfoFragment fragment = new DrugInfoFragment();

        Bundle parameters = new Bundle();
        parameters.putString(ARG_DRUG_ID, drugId);
        parameters.putString(ARG_CLASS, classId);
        parameters.putString(ARG_COMPANY_ID, companyId);
        parameters.putString(ARG_MOLECULE_ID, null);
        parameters.putString(ARG_LETTER, letter);
        fragment.setArguments(parameters);

        return fragment;
    }

    @Override
    public final TitleFragment.Category getCategory() {
        return TitleFragment.Category.DRUGS;
    }

    @Override
    public final String getScreenTitle() {
        return getString(R.string.title_drug_info);
    }


    /**
     * Left empty, so this fragment sends no screen-view report through this hook; bindData sends
     * its own CONTENT event instead.
     */
    @Override
    public final void reportScreenView(String title, Bundle params) {

    }

    @Override
    public final boolean isShareable() {
        return true;
    }

    /**
     * Builds the product name, puts it into the share_product_text string and opens a system
     * chooser; for name "X", elaboration "tab" and company "Y" the name becomes "X (tab) от
     * компании Y".
     */
    @Override
    public final void onShareRequested() {
        // Nothing has been loaded yet, so there is nothing to share.
        if (drug == null) {
            return;
        }

        String name = drug.name;
        // The elaboration and company parts are added independently; each is skipped when it is
        // empty.
        if (!TextUtils.isEmpty(drug.elaboration)) {
            name = new StringBuilder(name).append(" (" + drug.elaboration + ")").toString();
        }
        if (!TextUtils.isEmpty(drug.companyName)) {
            name += " от компании " + drug.companyName;
        }

        String appName = getString(R.string.app_name);
        // share_product_text receives three format arguments in this order: the built name, the
        // app name and the store URL.
        String shareMessage = getString(R.string.share_product_text, name, appName, getString(R.string.store_url));

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, getResources().getText(R.string.send_to)));
    }


    /**
     * Runs on the drug id that onCreate kept in args; items is taken from the loaded drug so
     * bindData can give it to the adapter.
     */
    @Override
    public final void loadData(Context context) {
        String drugId = (String) args.drugId;
        drug = DBHelper.getDrugInfoAdapterItems(context, drugId);
        items = drug.items;
        SharedPreferences share = context.getSharedPreferences("Share", Context.MODE_PRIVATE);
        // If the "favorites" key is absent, an empty set is used, so contains() in bindData simply
        // returns false.
        favorites = share.getStringSet("favorites", new HashSet<>());
    }

    @Override
    public final void bindData() {
        // The adapter and layout manager are created fresh on each bind, using the items list that
        // loadData set.
        adapter = new ExpandableItemAdapter(getContext(), items);
        layoutManager = new LinearLayoutManager(getActivity());
        ((RecyclerView) views.recyclerView).setLayoutManager(layoutManager);
        ((RecyclerView) views.recyclerView).setAdapter(adapter);
        adapter.expandCollapseListener = new LambdaListeners(this, 19);

        // The escaped name is used both for the title text and, further down, inside the analytics
        // JSON.
        String drugName = NameEscaper.escape(drug.name);

        ((TextView) views.rusName).setText(HtmlUtil.htmlToTextViewValue(drugName));
        UIUtil.adjustTextView((TextView) views.rusName);
        ((TextView) views.typeName).setText(drug.typeName);
        ((TextView) views.elaboration).setText(drug.elaboration);
        ((TextView) views.categoryName).setText(drug.companyName);
        ((TextView) views.typeName).setVisibility(TextUtils.isEmpty(((TextView) views.typeName).getText()) ? View.GONE : View.VISIBLE);
        ((TextView) views.elaboration).setVisibility(TextUtils.isEmpty(((TextView) views.elaboration).getText()) ? View.GONE : View.VISIBLE);
        ((TextView) views.categoryName).setVisibility(TextUtils.isEmpty(((TextView) views.categoryName).getText()) ? View.GONE : View.VISIBLE);
        // Only the favorite case changes the button and icon here; otherwise they keep the state
        // they had after onViewCreated.
        if (favorites.contains(args.drugId)) {
            ((Button) views.addToPreferences).setText(R.string.in_favorite_title);
            ((Button) views.addToPreferences).setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            Drawable preparation = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.preparation);
            int color = androidx.core.content.ContextCompat.getColor(getContext(), R.color.highlight);
            // SRC_ATOP paints the highlight color only over the icon's opaque pixels, so the shape
            // is kept and only its color changes.
            preparation.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            ((ImageView) views.preparationImage).setImageDrawable(preparation);
        }

        String title = getString(R.string.title_drug_info);
        String drugElaboration = NameEscaper.escape(drug.elaboration);
        int id = drug.id;
        // Produces nested JSON; for title "Drug", name "X", elaboration "tab" and id 7 the value
        // is {"Drug":{"X":{"elaboration":"tab","id":"7"}}}, with the int id formatted by %s inside
        // quotes.
        String eventTemplate = "{\"%s\":{\"%s\":{\"elaboration\":\"%s\",\"id\":\"%s\"}}}";
        String eventValue = String.format(eventTemplate, title, drugName, drugElaboration, id);
        AppMetrica.reportEvent("CONTENT", eventValue);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The activity title is set again each time the view is created, so returning to this card
        // restores it.
        getActivity().setTitle(getString(R.string.title_drug_info));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_drug_view, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The holder is rebuilt for each new view; both buttons use this fragment as their
        // listener, and onClick tells them apart by id.
        views = new DrugViews();
        views.recyclerView = (RecyclerView) view.findViewById(R.id.expListView);
        views.rusName = (TextView) view.findViewById(R.id.rus_name);
        views.typeName = (TextView) view.findViewById(R.id.type_name);
        views.elaboration = (TextView) view.findViewById(R.id.elaboration);
        views.categoryName = (TextView) view.findViewById(R.id.category_name);
        views.preparationImage = (ImageView) view.findViewById(R.id.preparation_image);
        views.addToPreferences = (Button) view.findViewById(R.id.add_to_preferences);
        ((Button) views.addToPreferences).setOnClickListener(this);
        Drawable preparation = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.preparation);
        preparation.clearColorFilter();
        views.knowMore = (Button) view.findViewById(R.id.know_more);
        ((Button) views.knowMore).setOnClickListener(this);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment arguments take precedence over the saved state
        Bundle arguments = getArguments();
        Bundle parameters = arguments == null ? savedInstanceState : arguments;
        // When there are neither arguments nor saved state, args stays null and
        // onSaveInstanceState then saves nothing.
        if (parameters != null) {
            args = new DrugCardArgs();
            args.drugId = parameters.getString(ARG_DRUG_ID);
            args.companyId = parameters.getString(ARG_COMPANY_ID);
            args.classId = parameters.getString(ARG_CLASS);
            args.moleculeId = parameters.getString(ARG_MOLECULE_ID);
            args.letter = parameters.getString(ARG_LETTER);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (args == null) {
            // Don't save any properties, because they are all missing
            return;
        }

        // Save all available properties
        outState.putString(ARG_DRUG_ID, (String) args.drugId);
        outState.putString(ARG_COMPANY_ID, (String) args.companyId);
        outState.putString(ARG_CLASS, (String) args.classId);
        outState.putString(ARG_MOLECULE_ID, (String) args.moleculeId);
        outState.putString(ARG_LETTER, (String) args.letter);
    }

    @Override
    public final void onClick(View v) {
        // Clicks are dispatched by view id; any other id is ignored.
        int id = v.getId();
        if (id == R.id.add_to_preferences) {
            Context activity = getActivity();
            // A detached fragment has no activity, so the whole toggle, including the analytics
            // event, is skipped.
            if (activity != null) {
                SharedPreferences share = activity.getSharedPreferences("Share", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                String action;
                // The set is read again from preferences rather than taken from loadData, and
                // copied into a new HashSet, because Android says the instance returned by
                // getStringSet must not be modified.
                favorites = new HashSet<>(share.getStringSet("favorites", new HashSet<>()));
                // Only "favorites" is replaced; the other keys of the "Share" file stay.
                editor.remove("favorites");
                Drawable preparation =
                        getContext() == null
                        ? null
                        : androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.preparation);
                // Toggles membership: for a stored set {"12"} and drug id "12", the id is removed,
                // the button shows add_favorite_title and the action becomes del_favorite_drug;
                // otherwise the id is added and the action is add_favorite_drug.
                if (favorites.contains(args.drugId)) {
                    action = "del_favorite_drug";
                    favorites.remove(args.drugId);
                    editor.remove("favorites");
                    // apply writes to disk in the background, while the add branch below uses
                    // commit, which writes synchronously on this thread.
                    editor.putStringSet("favorites", favorites).apply();

                    ((Button) views.addToPreferences).setText(R.string.add_favorite_title);
                    // On API 23 and above the text style goes through UiHelper; older versions use
                    // the setTextAppearance overload that takes a Context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        UiHelper.applySecondaryTextStyle((Button) views.addToPreferences);
                    } else {
                        ((Button) views.addToPreferences).setTextAppearance(getActivity(), R.style.SecondaryText);
                    }
                    preparation.setColorFilter(null);
                    ((ImageView) views.preparationImage).setImageResource(R.drawable.preparation);

                } else {
                    action = "add_favorite_drug";
                    favorites.add(args.drugId);
                    editor.putStringSet("favorites", favorites).commit();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        UiHelper.applyAccentTextStyle((Button) views.addToPreferences);
                    } else {
                        ((Button) views.addToPreferences).setTextAppearance(getContext(), R.style.AccentText);
                    }
                    ((Button) views.addToPreferences).setText(R.string.in_favorite_title);
                    // Uses the same highlight color and SRC_ATOP mode as bindData, so a newly
                    // added favorite looks the same as one that was already stored.
                    preparation.setColorFilter(new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.highlight), PorterDuff.Mode.SRC_ATOP));
                    ((ImageView) views.preparationImage).setImageDrawable(preparation);
                }
                // The event uses the same JSON shape as in bindData, but with the action name as
                // the outer key instead of the screen title.
                if (drug != null) {
                    String drugName = NameEscaper.escape(drug.name);
                    String drugElaboration = NameEscaper.escape(drug.elaboration);
                    int documentId = drug.id;
                    String eventTemplate = "{\"%s\":{\"%s\":{\"elaboration\":\"%s\",\"id\":\"%s\"}}}";
                    String eventValue = String.format(eventTemplate, action, drugName, drugElaboration, documentId);
                    AppMetrica.reportEvent("ACTION", eventValue);
                }

            }
        } else if (id == R.id.know_more) {
            String drugId = (String) args.drugId;
            InteractionsFragment fragment = new InteractionsFragment();
            // The drug id is handed over through a field on the new fragment rather than through
            // its arguments.
            fragment.drugId = drugId;
            FragmentManager fManager = getFragmentManager();
            FragmentTransaction fTrans = fManager.beginTransaction();
            fTrans.replace(R.id.content_frame, fragment, null);
            // Adding the replace to the back stack lets Back return to this drug card.
            fTrans.addToBackStack(null);
            fTrans.commit();
            if (drug != null) {
                String drugName = NameEscaper.escape(drug.name);
                String drugElaboration = NameEscaper.escape(drug.elaboration);
                int documentId = drug.id;
                String eventTemplate = "{\"%s\":{\"%s\":{\"elaboration\":\"%s\",\"id\":\"%s\"}}}";
                // Reports the opening of the interactions screen under the fixed action name
                // view_drugs_interaction.
                String eventValue = String.format(eventTemplate, "view_drugs_interaction", drugName, drugElaboration, documentId);
                AppMetrica.reportEvent("ACTION", eventValue);
            }
        }
    }
}
