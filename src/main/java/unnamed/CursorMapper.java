/*
 * apply dispatches on kind. Kind 9 takes its argument as a list position: it checks that one
 * molecule, marks it as the only checked row and shows its interaction on an InteractionsFragment.
 * Every other kind hands first, second and the argument to the store's loadClientMetrics helper
 * through Reflection and returns whatever that helper returns.
 */
package unnamed;

import com.alrolio.endocrino.Model.InteractionsGsonModel;
import com.alrolio.endocrino.Model.Molecule;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.List;
import java.util.function.Function;

/**
 * Functions on a cursor. Kind 12 reads the log_event_dropped rows of a LogEventDatabase into the
 * map by log source and builds the client metrics with the builder (the store's own
 * loadClientMetrics lambda, by its compiled name).
 */
public final class CursorMapper implements Function {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public CursorMapper(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object cursor) {
        switch (kind) {
            case 9: {
                InteractionsFragment view = (InteractionsFragment) target;
                List<Molecule> molecules = (List<Molecule>) second;
                int position = (Integer) cursor;
                // Out-of-range positions and disabled molecules change nothing; for example,
                // position 3 in a list of 3 returns null at once.
                if (position < 0 || position >= molecules.size() || !molecules.get(position).isEnabled()) {
                    return null;
                }
                for (int i = 0; i < molecules.size(); i++) {
                    // Single choice: only the tapped row stays checked, so the adapter is told
                    // that the whole list changed.
                    molecules.get(i).setChecked(i == position);
                }
                ((MoleculeListAdapter) first).notifyDataSetChanged();
                // With no map yet, or no entry for this molecule, the no-interaction state is
                // shown.
                Object interaction = view.interactionMap != null ? view.interactionMap.get(molecules.get(position)) : null;
                if (interaction != null) {
                    view.showInteraction((InteractionsGsonModel.Interaction) interaction);
                } else {
                    view.showNoInteraction();
                }
                return null;
            }
            default:
                return Reflection.call(((LogEventDatabase) target).store, SQLiteEventStore.class, "lambda$loadClientMetrics$19", first, second, cursor);
        }
    }
}
