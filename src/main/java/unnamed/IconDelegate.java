package unnamed;

/**
 * The behaviour of a text field's end icon for one end-icon mode (Material textfield
 * EndIconDelegate, package-private there), over the layout that holds the icon.
 */
public abstract class IconDelegate {
    public final EndIconLayout layout;

    public IconDelegate(EndIconLayout layout) {
        this.layout = layout;
    }

    /** Undoes what the mode set up when another mode replaces it. */
    public void tearDown() {
    }
}
