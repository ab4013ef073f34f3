/*
 * Runs the reference screens' read-only queries against the encrypted database. drugItems and
 * strings each call open, run one query, copy the rows into a list and close cursor and database
 * in finally, so nothing stays open between calls. ALL_DRUGS and MOLECULE_DRUGS give the DrugItem
 * columns; DOCUMENT_MOLECULES gives one name column for strings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrolio.endocrino.R;

import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The reference screens' own reads of the encrypted database: the drug list, the drugs of a
 * substance, the substances of a drug. The database is opened with the password rule every reader
 * uses (stored "password", else derived from "token2"); values go in as query parameters.
 */
public final class ReferenceQueries {

    /**
     * "PosNumb <= 0" is 0 for positive positions, so drugs with PosNumb 1, 2, … come first in that
     * order. The non-positive ones follow, sorted by PosNumb and then by upper-cased name.
     */
    public static final String ALL_DRUGS =
            "SELECT DocumentID, RusName, Elaboration, ProducerName AS InfoPageName, PosNumb, IsMarked \n" +
            "FROM DocumentListView \n" +
            "ORDER BY PosNumb <= 0, PosNumb, upper(RusName)";

    /**
     * Same order, limited to one molecule. A drug linked to that molecule by several rows would
     * appear once for each row.
     */
    public static final String MOLECULE_DRUGS =
            "SELECT d.DocumentID, d.RusName, d.Elaboration, d.ProducerName AS InfoPageName, d.PosNumb, d.IsMarked \n" +
            "FROM DocumentListView d \n" +
            "INNER JOIN Document_Molecule dm ON dm.DocumentID = d.DocumentID \n" +
            "WHERE dm.MoleculeID = ? \n" +
            "ORDER BY d.PosNumb <= 0, d.PosNumb, upper(d.RusName)";

    /**
     * Names of one document's molecules, sorted by upper-cased name.
     */
    public static final String DOCUMENT_MOLECULES =
            "SELECT m.RusName FROM Molecule m \n" +
            "INNER JOIN Document_Molecule dm ON dm.MoleculeID = m.MoleculeID \n" +
            "WHERE dm.DocumentID = ? \n" +
            "ORDER BY upper(m.RusName)";

    public static SQLiteDatabase open(Context context) throws ZipException {
        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // A cached password is used as is, so the derivation below runs only while none is stored.
        String password = preferences.getString("password", null);
        if (password == null) {
            String token = preferences.getString("token2", "");
            // An empty token gives an empty password. Whatever results is stored, so later calls
            // reuse it.
            password = token.isEmpty() ? ""
                    : TokenHelpers.buildPassword(context.getString(R.string.db_key),
                            TokenHelpers.prepareToken(1, 1, token), 0, 16);
            TokenHelpers.putString(preferences, "password", password);
        }
        // A ZipException from the helper reaches the caller.
        return new DatabaseHelper(context).openDatabase(password);
    }

    /** DrugItem rows of a query with columns DocumentID, RusName, Elaboration, InfoPageName, IsMarked. */
    public static ArrayList<DrugItem> drugItems(Context context, String sql, String... args) throws ZipException {
        ArrayList<DrugItem> items = new ArrayList<>();
        SQLiteDatabase db = open(context);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            // IsMarked is optional: a missing column gives -1 and an unmarked item. The other four
            // columns are required, and getColumnIndexOrThrow throws without them.
            int marked = cursor.getColumnIndex("IsMarked");
            while (cursor.moveToNext()) {
                DrugItem item = new DrugItem();
                item.documentId = cursor.getString(cursor.getColumnIndexOrThrow("DocumentID"));
                item.rusName = cursor.getString(cursor.getColumnIndexOrThrow("RusName"));
                item.elaboration = cursor.getString(cursor.getColumnIndexOrThrow("Elaboration"));
                item.infoPageName = cursor.getString(cursor.getColumnIndexOrThrow("InfoPageName"));
                // Any value above 0 marks the item; 0 or a negative value does not.
                item.isMarked = marked != -1 && cursor.getInt(marked) > 0;
                items.add(item);
            }
        } finally {
            // The cursor is still null if rawQuery threw; the database is closed in either case.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return items;
    }

    /** The first column of every row, as text. */
    public static List<String> strings(Context context, String sql, String... args) throws ZipException {
        ArrayList<String> values = new ArrayList<>();
        SQLiteDatabase db = open(context);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                // NULL values are skipped, so the list can be shorter than the row count.
                if (!cursor.isNull(0)) {
                    values.add(cursor.getString(0));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return values;
    }
}
