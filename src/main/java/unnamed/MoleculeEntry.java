package unnamed;

import android.text.TextUtils;

/**
 * Row i of a manufacturer's drug list: the drug name, the manufacturer (producer) and the form (note).
 */
public final class MoleculeEntry {
    public final String id;
    public final String name;
    public final String producer;
    public final String note;
    public final boolean highlighted;

    public MoleculeEntry(SearchResultsAdapter adapter, int index) {
        SearchResultsFragment source = adapter.source;
        // index must be within documentIds.
        this.id = source.documentIds[index];
        DocumentRow row = DocumentRow.read(source.database, id);
        String listedProducer = source.producerNames.get(id);
        this.name = row.name;
        // The producer from the source's map wins, passed through DocumentRow.plain. When that is
        // null or empty, the row's own producerName is used.
        this.producer = TextUtils.isEmpty(listedProducer) ? row.producerName : DocumentRow.plain(listedProducer);
        this.note = row.elaboration;
        this.highlighted = row.marked;
    }
}
