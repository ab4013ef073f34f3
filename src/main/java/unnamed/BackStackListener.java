package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Told when the back stack of a FragmentManager changes (androidx OnBackStackChangedListener, under
 * the name MainActivity implements).
 */
public interface BackStackListener extends FragmentManager.OnBackStackChangedListener {
}
