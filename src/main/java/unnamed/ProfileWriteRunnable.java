package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

/**
 * Runnables that work on a Context. Kind 1 is profileinstaller's delayed write: it writes the
 * app's baseline profile in the background (ProfileInstallerInitializer.writeInBackground,
 * private there).
 */
public final class ProfileWriteRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileWriteRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The switch has only a default branch, so every kind, 1 included, runs the write.
        switch (kind) {
            default:
                // The target is null because the method is static. The context is the single
                // argument it is matched by.
                Reflection.call(null, ProfileInstallerInitializer.class, "writeInBackground", context);
        }
    }
}
