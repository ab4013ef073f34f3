/*
 * Turns the rows of a pharmacological-group query into FarmGroup items and builds the adapter that
 * lists them. The adapter's clicks go to an ActionDispatcher with code 2 that is bound to this
 * source.
 */
package unnamed;

import com.alrolio.endocrino.Model.FarmGroup;
import com.alrolio.endocrino.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

/**
 * Pharmacological groups tab of the search screen (ClinicoPhPointers). A tap opens the group.
 */
public final class PharmGroupSearchSource extends SearchSource<FarmGroup, FarmGroupAdapter> {

    @Override
    public FarmGroupAdapter createAdapter(List<FarmGroup> data) {
        return new FarmGroupAdapter(data, new ActionDispatcher(this, 2), this);
    }

    @Override
    public ArrayList<FarmGroup> mapCursor(Cursor cursor) {
        ArrayList<FarmGroup> groups = new ArrayList<>();
        // The loop reads a row before it moves, so the cursor must already be on its first row and
        // must not be empty.
        do {
            // Name and Notes are converted from HTML for display, while Code and ParentCode stay
            // as plain text.
            groups.add(new FarmGroup(
                    HtmlUtil.htmlToTextViewValue(DrugSearchSource.text(cursor, "Name")),
                    DrugSearchSource.text(cursor, "Code"),
                    DrugSearchSource.text(cursor, "ParentCode"),
                    HtmlUtil.htmlToTextViewValue(DrugSearchSource.text(cursor, "Notes")),
                    cursor.getInt(cursor.getColumnIndex("Level")),
                    cursor.getInt(cursor.getColumnIndex("ClPhPointerID"))));
        } while (cursor.moveToNext());
        return groups;
    }
}
