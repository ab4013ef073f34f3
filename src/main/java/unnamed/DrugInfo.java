package unnamed;

import java.util.ArrayList;

/**
 * One drug card as DBHelper reads it: the sections (items), the name, elaboration, company,
 * product type label and document id.
 */
public final class DrugInfo {
    public ArrayList<PropertyItem> items;
    public String name;
    public String elaboration;
    public String companyName;
    public String typeName;
    /**
     * A numeric id here, while DrugItem keeps its documentId as text.
     */
    public int id;
}
