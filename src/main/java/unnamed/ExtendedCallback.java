package unnamed;

/**
 * Declares no members of its own and only extends TabLayout.BaseOnTabSelectedListener.
 */
public interface ExtendedCallback extends com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener {
}
