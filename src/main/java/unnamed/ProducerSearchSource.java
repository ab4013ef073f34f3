/*
 * Builds the manufacturers result list for the search screen. mapCursor turns query rows into
 * Producer objects, and createAdapter wraps that list in a ProducerAdapter.
 */
package unnamed;

import com.alrolio.endocrino.Model.Producer;
import com.alrolio.endocrino.Model.TextEditor;
import com.alrolio.endocrino.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

/**
 * Manufacturers tab of the search screen (ProducerListView). A tap opens the manufacturer's card.
 */
public final class ProducerSearchSource extends SearchSource<Producer, ProducerAdapter> {

    @Override
    public ProducerAdapter createAdapter(List<Producer> data) {
        return new ProducerAdapter(data, new ActionDispatcher(this, 0), this);
    }

    @Override
    public ArrayList<Producer> mapCursor(Cursor cursor) {
        ArrayList<Producer> producers = new ArrayList<>();
        // The loop reads a row before it moves, so the cursor must already sit on the first row
        // when this is called.
        do {
            // Only the Russian name goes through filterText and then htmlToTextViewValue; the ID,
            // English name and country go in as raw column text.
            producers.add(new Producer(
                    DrugSearchSource.text(cursor, "InfoPageID"),
                    DrugSearchSource.text(cursor, "EngName"),
                    HtmlUtil.htmlToTextViewValue(TextEditor.filterText(DrugSearchSource.text(cursor, "RusName"))),
                    DrugSearchSource.text(cursor, "CountryRusName")));
        } while (cursor.moveToNext());
        return producers;
    }
}
