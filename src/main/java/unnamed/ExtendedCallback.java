package unnamed;

/**
 * Declares no members of its own and only extends BaseListener.
 */
public interface ExtendedCallback extends com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener {
}
