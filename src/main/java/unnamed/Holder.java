package unnamed;

/**
 * Marker type for holders such as DelegatingHolder; it has no members.
 */
public interface Holder {
}
