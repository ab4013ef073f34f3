package unnamed;

/**
 * The sub-groups of a pharmacological group, opened by FarmGroupsFragment's list button: the
 * group tree screen below a parent code.
 */
public class FarmSubgroupsFragment extends FarmsFragment {

    /**
     * Same arguments as FarmsFragment.newInstance; only the class differs.
     */
    public static FarmSubgroupsFragment newInstance(String parentCode, int level, boolean root) {
        return fill(new FarmSubgroupsFragment(), parentCode, level, root);
    }
}
