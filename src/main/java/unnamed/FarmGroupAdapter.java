package unnamed;

import androidx.fragment.app.Fragment;

import com.alrolio.endocrino.Model.FarmGroup;

import java.util.List;

/**
 * Pharmacological groups tab rows: the group name, then its parent group when another group has
 * the same name.
 */
public final class FarmGroupAdapter extends SearchItemAdapter<FarmGroup> {

    public FarmGroupAdapter(List<FarmGroup> items, ActionDispatcher clickListener, Fragment owner) {
        super(items, clickListener, owner);
    }

    @Override
    public String titleOf(FarmGroup item) {
        // Used as the row's title as returned.
        return item.getName();
    }

    @Override
    public String subtitleOf(FarmGroup item) {
        // The second line is the group's notes text, unchanged.
        return item.getNotes();
    }
}
