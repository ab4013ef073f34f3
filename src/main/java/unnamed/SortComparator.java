package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders list items; type selects the order.
 */
public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.type) {
            case 9:
                // Favourites by plain name, ignoring case.
                return ((FavoriteEntry) o1).sortKey.compareTo(((FavoriteEntry) o2).sortKey);
            case 3:
                // Report files by name, latest session id first.
                return ((File) o2).getName().compareTo(((File) o1).getName());
            default:
                // Type 4: event files oldest first. The name is "event" and a 10-digit number,
                // compared without the "_" that marks high priority.
                return ((File) o1).getName().substring(0, 15).compareTo(((File) o2).getName().substring(0, 15));
        }
    }
}
