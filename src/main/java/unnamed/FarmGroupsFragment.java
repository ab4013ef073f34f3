/*
 * onCreateView reads the parent code, level and title into a ValueRecord, and onViewCreated wires
 * the recycler, progress bar, button and name views. loadData stores drugItems and clinicoCount,
 * and populateList reads them, so loadData must run first. Opening the screen, a non-empty list
 * and a button press are each reported to AppMetrica as nested JSON built from strings.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.ContextUtil;
import com.alrolio.endocrino.utils.DBHelper;
import com.alrolio.endocrino.utils.HtmlUtil;

import io.appmetrica.analytics.AppMetrica;

import java.util.ArrayList;

/**
 * Lists the drug items for one group code, with a button that opens the sub-groups of the same
 * group.
 */
public class FarmGroupsFragment extends ListDataFragment implements View.OnClickListener {
    /**
     * The same keys serve the arguments bundle and the saved-state bundle, so onCreateView can
     * read from either one.
     */
    public static final String TITLE_TAG = FarmGroupsFragment.class.getSimpleName() + "_title_tag";
    public static final String LEVEL_TAG = FarmGroupsFragment.class.getSimpleName() + "_level_tag";
    public static final String PARENT_CODE_TAG = FarmGroupsFragment.class.getSimpleName() + "_parent_code";

    public ViewRefs views;
    /**
     * first holds the parent code, second the title, and number the level, which is -1 when the
     * key is absent.
     */
    public ValueRecord args;
    /**
     * Set in onPause and applied the next time populateList builds a layout manager. It lives only
     * in this instance and is not written to the saved bundle.
     */
    public LinearLayoutManager.SavedState layoutState;
    public LinearLayoutManager layoutManager;
    public ArrayList drugItems;
    public int clinicoCount;

    /**
     * Packs the values under the keys that onCreateView reads back.
     */
    public static FarmGroupsFragment newInstance(String title, int level, String parentCode) {
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putInt(LEVEL_TAG, level);
        args.putString(PARENT_CODE_TAG, parentCode);

        FarmGroupsFragment f = new FarmGroupsFragment();
        f.setArguments(args);

        return f;
    }

    @Override
    public final TitleFragment.Category getCategory() {
        return TitleFragment.Category.FARM_GROUPS;
    }

    @Override
    public final void loadData(Context context) {
        // Both queries use the parent code from args, so onCreateView must have filled args before
        // this runs.
        drugItems = DBHelper.getDrugItem(context, (String) args.first);
        clinicoCount = DBHelper.getClinicoCount(context, (String) args.first);
    }

    @Override
    public final void populateList() {
        layoutManager = new LinearLayoutManager(getContext());

        // Restoring before the manager is attached lets the list reopen at the position saved in
        // onPause instead of at the top.
        if (layoutState != null) {
            layoutManager.onRestoreInstanceState(layoutState);
        }

        ((RecyclerView) views.first).setLayoutManager(layoutManager);

        ((Button) views.third).setEnabled(clinicoCount == 0 ? false: true);

        // Example: a count of 0 gives a disabled button in the NegativeTextNotEnabled color; a
        // count of 3 gives an enabled white button.
        int buttonTextColor = clinicoCount == 0 ? R.color.NegativeTextNotEnabled : R.color.colorWhite;


        ((Button) views.third).setTextColor(getResources().getColor(buttonTextColor));

        MoleculeListAdapter adapter = new MoleculeListAdapter(this, drugItems);
        ((RecyclerView) views.first).setAdapter(adapter);

        ((ProgressBar) views.second).setVisibility(View.GONE);
        // The content event is sent only when the adapter has at least one item, so an empty group
        // is not reported.
        if(((RecyclerView) views.first).getAdapter().getItemCount() > 0) {
            AppMetrica.reportEvent("CONTENT", "{\"" + getString(R.string.drugs) + "\":" +

                    "{\"" + "Группы" + "\":" +
                    "{\"" + "По фарм.группе" + "\":" +
                    "{\"key\":" + "\"" + args.first + "\"" + "}}}}");
        }

    }

    @Override
    public final String getScreenTitle() {
        return getString(R.string.farmo_groups);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_farm_detail, container, false);

        Bundle bundle = getArguments();
        // When no arguments were set, the saved state is read instead; one of the two bundles must
        // be non-null for the reads below.
        if (bundle == null) {
            bundle = savedInstanceState;
        }

        args = new ValueRecord(3);
        args.first = bundle.getString(PARENT_CODE_TAG, null);
        args.number = bundle.getInt(LEVEL_TAG, -1);
        args.second = bundle.getString(TITLE_TAG, null);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        views = new ViewRefs();
        views.first =  view.findViewById(R.id.recycler);
        views.second = view.findViewById(R.id.progress_bar);
        views.third = view.findViewById(R.id.list_btn);
        ((Button) views.third).setOnClickListener(this);
        views.fourth = view.findViewById(R.id.name);
        ((TextView) views.fourth).setText(HtmlUtil.htmlToTextViewValue((String) args.second));

        // Sent each time the view is created, nested as screen title, then group title, then code.
        AppMetrica.reportEvent("CONTENT", "{\"" + getString(R.string.farmo_groups) + "\":"+
                "{\"" + args.second + "\":" +
                "{\"code\":"+ "\"" + args.first + "\"" + "}}}");

        ((ProgressBar) views.second).setVisibility( View.VISIBLE);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Until onCreateView has run, args is null and nothing is saved.
        if (args == null) {
            return;
        }

        outState.putString(PARENT_CODE_TAG, (String) args.first);
        outState.putInt(LEVEL_TAG, args.number);
        outState.putString(TITLE_TAG, (String) args.second);
    }

    @Override
    public void onPause() {

        // layoutManager exists only after populateList has run; before that, no scroll position is
        // captured.
        if (layoutManager != null) {
            layoutState = (LinearLayoutManager.SavedState) layoutManager.onSaveInstanceState();
        }

        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Opens the sub-groups for the same parent code and level, then reports the action with the
        // title and code.
        if (v.getId() == R.id.list_btn) {
            int level = args.number;

            FarmSubgroupsFragment f = FarmSubgroupsFragment.newInstance((String) args.first, level, false);
            ContextUtil.showFragment((AppCompatActivity) getActivity(), f);
            AppMetrica.reportEvent("ACTION", "{\"view_farms_by_group\":" +
                    "{\"" + args.second + "\":" +
                    "{\"parent_code\":" + "\"" + args.first + "\"" + "}}}");
        }
    }


}
