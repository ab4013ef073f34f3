package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The substance names for the interaction lookup, read from the database: the substances of the
 * drug whose DocumentID is the query (kind 2, the one the interactions screen asks for).
 */
public final class InteractionsQuery implements Callable<List> {
    public final Context context;
    public final String query;
    public final int kind;

    public InteractionsQuery(Context context, String query, int kind) {
        // Keeps the application context, not the one the caller passed.
        this.context = context.getApplicationContext();
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List call() throws Exception {
        // The query is the DocumentID whose substances are read.
        return ReferenceQueries.strings(context, ReferenceQueries.DOCUMENT_MOLECULES, query);
    }
}
