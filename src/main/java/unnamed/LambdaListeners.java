package unnamed;

/**
 * Listeners of the app's screens; kind selects the branch and the type target is cast to.
 * Case 19: the drug card's sections; an opened section is scrolled to the top of the list.
 */
public final class LambdaListeners implements ExpandableAdapterBase.ExpandCollapseListener {
    public final Object target;
    public final int kind;

    public LambdaListeners(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onListItemExpanded(int position) {
        switch (kind) {
            default:
                // Every kind takes this branch; target must be a DrugInfoFragment.
                DrugInfoFragment fragment = (DrugInfoFragment) target;
                if (fragment.layoutManager != null) {
                    // An offset of 0 puts the opened section at the top of the list.
                    fragment.layoutManager.scrollToPositionWithOffset(position, 0);
                }
        }
    }

    @Override
    public final void onListItemCollapsed(int position) {
        // Closing a section leaves the list where it is.
    }
}
