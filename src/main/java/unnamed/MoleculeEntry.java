package unnamed;

import android.text.TextUtils;

/**
 * Row i of a manufacturer's drug list: the drug name, the manufacturer (role) and the form (note).
 */
public final class MoleculeEntry {
    public final String id;
    public final String name;
    public final String role;
    public final String note;
    public final boolean highlighted;

    public MoleculeEntry(SearchResultsAdapter adapter, int index) {
        SearchResultsFragment source = adapter.source;
        this.id = source.documentIds[index];
        DocumentRow row = DocumentRow.read(source.database, id);
        String producer = source.producerNames.get(id);
        this.name = row.name;
        this.role = TextUtils.isEmpty(producer) ? row.producerName : DocumentRow.plain(producer);
        this.note = row.elaboration;
        this.highlighted = row.marked;
    }
}
