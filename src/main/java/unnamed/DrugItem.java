package unnamed;

/**
 * A row of the drug list of a pharmacological group: document id, name, producer (InfoPage name),
 * elaboration, and whether it is marked.
 */
public final class DrugItem {
    /**
     * Held as text, whereas DrugInfo holds the document id as an int.
     */
    public String documentId;
    public String rusName;
    public String infoPageName;
    public String elaboration;
    public boolean isMarked;
}
