/*
 * Shows one level of the pharmacological group tree. The factory methods store the parent code,
 * level and root flag in the arguments; onCreate reads them back, loadData fetches the groups
 * through DBHelper, and populateList puts their names in a MoleculeListAdapter whose taps go to
 * openGroup.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.ContextUtil;
import com.alrolio.endocrino.utils.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The pharmacological group tree, one level at a time. The root screen (drawer) lists the groups
 * of the given level; otherwise the children of the parent code. A tap on a group opens its drugs
 * (FarmGroupsFragment), whose sub-group button comes back here one level down.
 */
public class FarmsFragment extends ListDataFragment {
    public static final String CODE_TAG = "farms_parent_code";
    public static final String LEVEL_TAG = "farms_level";
    public static final String ROOT_TAG = "farms_root";

    public String parentCode;
    public int level;
    public boolean root;
    public List<FarmoGroup> groups;

    public static FarmsFragment newInstance(String parentCode, int level, boolean root) {
        return fill(new FarmsFragment(), parentCode, level, root);
    }

    /**
     * Shared with subclasses such as FarmSubgroupsFragment, so each one gets the same three
     * arguments from its own newInstance.
     */
    static <T extends FarmsFragment> T fill(T fragment, String parentCode, int level, boolean root) {
        Bundle args = new Bundle();
        args.putString(CODE_TAG, parentCode);
        args.putInt(LEVEL_TAG, level);
        args.putBoolean(ROOT_TAG, root);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TitleFragment.Category getCategory() {
        return TitleFragment.Category.FARM_GROUPS;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.farmo_groups);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        parentCode = args.getString(CODE_TAG);
        // Without arguments the level starts at 1, and the screen counts as root whenever there is
        // no parent code.
        level = args.getInt(LEVEL_TAG, 1);
        root = args.getBoolean(ROOT_TAG, parentCode == null);
    }

    @Override
    public void loadData(Context context) {
        // A root screen, or one without a parent code, lists all groups of its level; otherwise
        // only the children of parentCode.
        groups = root || parentCode == null
                ? DBHelper.getFarmoGroupsDataByLevel(context, level)
                : DBHelper.getFarmoGroupsDataByParentCode(context, parentCode);
    }

    @Override
    public void populateList() {
        final List<FarmoGroup> shown = groups != null ? groups : new ArrayList<>();
        // names is built in the same order as shown, so the position the adapter reports indexes
        // both lists alike.
        ArrayList<String> names = new ArrayList<>();
        for (FarmoGroup group : shown) {
            names.add(group.name);
        }
        MoleculeListAdapter adapter = new MoleculeListAdapter(0);
        adapter.source = names;
        adapter.items = shown;
        adapter.clickListener = position -> {
            openGroup(shown.get((Integer) position));
            return null;
        };
        showList(adapter);
    }

    /** The drugs of the group, one level below this list. */
    public void openGroup(FarmoGroup group) {
        if (getActivity() instanceof AppCompatActivity) {
            // The group's name and code go to FarmGroupsFragment with the level raised by one; a
            // tap on a level-1 group, for example, opens its drugs at level 2.
            ContextUtil.showFragment((AppCompatActivity) getActivity(),
                    FarmGroupsFragment.newInstance(group.name, level + 1, group.code));
        }
    }
}
