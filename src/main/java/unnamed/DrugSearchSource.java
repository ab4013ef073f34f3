/*
 * Builds Drug items for the search screen's drugs tab from cursor rows. Each row's text columns
 * are read through text, HTML-filtered and converted to plain text. The tab's adapter is a
 * DrugAdapter whose ActionDispatcher uses mode 1.
 */
package unnamed;

import com.alrolio.endocrino.Model.Drug;
import com.alrolio.endocrino.Model.TextEditor;
import com.alrolio.endocrino.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

/**
 * Drugs tab of the search screen (rows of DocumentLetterListView or DocumentListView). A tap opens
 * the drug card.
 */
public final class DrugSearchSource extends SearchSource<Drug, DrugAdapter> {

    @Override
    public DrugAdapter createAdapter(List<Drug> data) {
        return new DrugAdapter(data, new ActionDispatcher(this, 1), this);
    }

    @Override
    public ArrayList<Drug> mapCursor(Cursor cursor) {
        ArrayList<Drug> drugs = new ArrayList<>();
        // The do-while assumes the caller has already moved the cursor onto its first row; each
        // row gives one Drug.
        do {
            String id = cursor.getString(cursor.getColumnIndex("DocumentID"));
            String name = HtmlUtil.htmlToTextViewValue(TextEditor.filterText(text(cursor, "RusName")));
            String elaboration = HtmlUtil.htmlToTextViewValue(TextEditor.filterText(text(cursor, "Elaboration")));
            String company = HtmlUtil.htmlToTextViewValue(TextEditor.filterText(text(cursor, "ProducerName")));
            // IsMarked is optional, and a view without that column gives 0, meaning not marked.
            int marked = cursor.getColumnIndex("IsMarked") >= 0 ? cursor.getInt(cursor.getColumnIndex("IsMarked")) : 0;
            Drug drug = new Drug(id, name, company, "", elaboration, marked);
            drug.setEngName(text(cursor, "EngName"));
            drugs.add(drug);
        } while (cursor.moveToNext());
        return drugs;
    }

    @Override
    public String textOf(Drug item) {
        // Name and English name are joined with a space; a missing English name leaves a trailing
        // space.
        return item.getName() + " " + item.getEngName();
    }

    static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column or a NULL value both give "", so the callers never see null.
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }
}
