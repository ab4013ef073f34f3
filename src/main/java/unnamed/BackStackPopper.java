package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * A queued pop of a FragmentManager's back stack: id -1 pops by name (null: the top entry, or with
 * flags 1 = POP_BACK_STACK_INCLUSIVE every entry), any other id pops back to that entry.
 */
public final class BackStackPopper implements Runnable {
    public final FragmentManager fragmentManager;
    public final int id;
    public final int flags;

    public BackStackPopper(FragmentManager fragmentManager, int id, int flags) {
        this.fragmentManager = fragmentManager;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public final void run() {
        if (id < 0) {
            fragmentManager.popBackStack(null, flags);
        } else {
            fragmentManager.popBackStack(id, flags);
        }
    }
}
