/*
 * Holder for two mutable list references, items and extras, with no logic; both start null.
 */
package unnamed;

import java.util.List;

public final class PagedLists {
    public List items;
    public List extras;
}
