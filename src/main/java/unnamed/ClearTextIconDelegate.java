package unnamed;

/**
 * A text field's clear-text end icon (Material ClearTextEndIconDelegate, package-private there);
 * SideSheetRunnable case 4 shows it.
 */
public interface ClearTextIconDelegate {
    /**
     * show is true to animate the icon in and false to animate it out.
     */
    void animateIcon(boolean show);
}
