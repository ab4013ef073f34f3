package unnamed;

import java.util.Locale;

/**
 * Row i of the favourites list: the drug name with its form as subtitle, and the manufacturer as
 * detail. sortKey is the plain name in lower case.
 */
public final class FavoriteEntry {
    public final String id;
    public final String name;
    public final String subtitle;
    public final String detail;
    public final boolean highlighted;
    public final String sortKey;

    /**
     * index points into source.documentIds. The row is read from the database once, here.
     */
    public FavoriteEntry(SearchResultsAdapter adapter, int index) {
        SearchResultsFragment source = adapter.source;
        this.id = source.documentIds[index];
        DocumentRow row = DocumentRow.read(source.database, id);
        this.name = row.name;
        this.subtitle = row.elaboration;
        this.detail = row.producerName;
        this.highlighted = row.marked;
        // Lower-cased with the device's default locale, so the sort order can differ with the
        // device language.
        this.sortKey = DocumentRow.plain(name).toLowerCase(Locale.getDefault());
    }
}
