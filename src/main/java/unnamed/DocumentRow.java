package unnamed;

import com.alrolio.endocrino.Model.TextEditor;
import com.alrolio.endocrino.utils.HtmlUtil;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The DocumentListView row of one drug, as the result lists show it: raw name, plain form,
 * plain company and the marked flag. Missing rows and a closed database give empty values.
 */
public final class DocumentRow {
    public String name = "";
    public String elaboration = "";
    public String producerName = "";
    public boolean marked;

    public static DocumentRow read(SQLiteDatabase database, String documentId) {
        DocumentRow row = new DocumentRow();
        // A null id, a null database or a closed database gives the blank defaults instead of an
        // error.
        if (database == null || documentId == null || !database.isOpen()) {
            return row;
        }
        Cursor cursor = database.rawQuery("SELECT * FROM DocumentListView WHERE DocumentID = ?", new String[]{documentId});
        try {
            // Only the first matching row is read; no match leaves the defaults in place.
            if (cursor.moveToFirst()) {
                // The name keeps its raw text; form and company are flattened to plain text.
                row.name = DrugSearchSource.text(cursor, "RusName");
                row.elaboration = plain(DrugSearchSource.text(cursor, "Elaboration"));
                row.producerName = plain(DrugSearchSource.text(cursor, "ProducerName"));
                int marked = cursor.getColumnIndex("IsMarked");
                // A missing IsMarked column or a NULL value means unmarked; any positive value
                // means marked.
                row.marked = marked >= 0 && !cursor.isNull(marked) && cursor.getInt(marked) > 0;
            }
        } finally {
            cursor.close();
        }
        return row;
    }

    public static String plain(String html) {
        return HtmlUtil.htmlToTextViewValue(TextEditor.filterText(html));
    }
}
