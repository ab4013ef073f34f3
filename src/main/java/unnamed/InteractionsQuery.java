package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The substance names for the interaction lookup, read from the database. Kind 2: the
 * substances of the drug whose DocumentID is the query; any other kind: the substances whose name
 * contains the query.
 */
public final class InteractionsQuery implements Callable<List> {
    public final Context context;
    public final String query;
    public final int kind;

    public InteractionsQuery(Context context, String query, int kind) {
        this.context = context.getApplicationContext();
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List call() throws Exception {
        if (kind == 2) {
            return ReferenceQueries.strings(context, ReferenceQueries.DOCUMENT_MOLECULES, query);
        }
        return ReferenceQueries.strings(context, ReferenceQueries.MOLECULES_BY_NAME, "%" + query + "%");
    }
}
