package unnamed;

/**
 * The sub-groups of a pharmacological group, opened by FarmGroupsFragment's list button: the
 * group tree screen below a parent code.
 */
public class FarmDrugListFragment extends FarmsFragment {

    public static FarmDrugListFragment newInstance(String parentCode, int level, boolean root) {
        return fill(new FarmDrugListFragment(), parentCode, level, root);
    }
}
