package unnamed;

/**
 * A row of the substance index: the letter and the title shown for it.
 */
public final class MoleculeLetterEntry {
    public final String letter;
    public final String title;

    /**
     * Both values are stored as given, with no checks.
     */
    public MoleculeLetterEntry(String letter, String title) {
        this.letter = letter;
        this.title = title;
    }
}
