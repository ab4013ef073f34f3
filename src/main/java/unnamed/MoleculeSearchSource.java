/*
 * Turns a database cursor of molecule rows into a list of MoleculeModel with duplicates removed,
 * and builds the adapter that shows them. Rows are keyed by their capitalized Russian name, and
 * the list keeps the order in which each name first appears.
 */
package unnamed;

import com.alrolio.endocrino.Model.MoleculeModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sqlcipher.Cursor;

public class MoleculeSearchSource extends SearchSource<MoleculeModel, MoleculeAdapter> {
    @Override
    public final MoleculeAdapter createAdapter(List<MoleculeModel> data) {
        return new MoleculeAdapter(data, new ActionDispatcher(this, 4), this);
    }

    @Override
    public final ArrayList<MoleculeModel> mapCursor(Cursor result) {
        String rusName;
        String latName;
        int moleculeId;
        String category;
        LinkedHashMap<String, MoleculeModel> moleculeMap = new LinkedHashMap<>();
        // A do-while reads the current row before moving, so the cursor must already sit on a
        // valid row when mapCursor is called.
        do{
            rusName = result.getString(result.getColumnIndex("RusName"));
            latName = result.getString(result.getColumnIndex("LatName"));
            moleculeId = result.getInt(result.getColumnIndex("MoleculeID"));
            // A null Category becomes "", so the model never holds null there.
            category =  result.isNull(result.getColumnIndex("Category")) ? "" : result.getString(result.getColumnIndex("Category"));
            // Only the first character is upper-cased. An empty name throws
            // StringIndexOutOfBoundsException.
            String capitalizedRusName = rusName.substring(0, 1).toUpperCase() + rusName.substring(1);
            String capitalizedLatName = latName.substring(0, 1).toUpperCase() + latName.substring(1);

            MoleculeModel molecule = new MoleculeModel(capitalizedRusName, capitalizedLatName, moleculeId, category);
            // A later row with the same name replaces the value but keeps the first position. For
            // example, "аспирин" id 1 then "Аспирин" id 2 leaves one entry, id 2, in the first
            // slot.
            moleculeMap.put(molecule.getRusName(), molecule);

        } while(result.moveToNext());

        ArrayList<MoleculeModel> uniqueMoleculeList = new ArrayList<>();
        for (String key: moleculeMap.keySet()) {
            uniqueMoleculeList.add(moleculeMap.get(key));
        }

        return uniqueMoleculeList;
    }
}
