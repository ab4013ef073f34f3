package unnamed;

import java.util.concurrent.Callable;

/**
 * Work of the crash reporter core; type selects it. Only type 2 is used: the background
 * initialisation with the given settings, which returns its Task.
 */
public final class CoreCallables implements Callable {
    public final int type;
    public final CoreController core;
    public final com.google.firebase.crashlytics.internal.settings.a settings;

    public CoreCallables(int type, CoreController core, com.google.firebase.crashlytics.internal.settings.a settings) {
        this.type = type;
        this.core = core;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        // Every type falls to the default, so whatever the type, the result is the initialisation
        // Task for settings.
        switch (this.type) {
            default:
                return this.core.doBackgroundInitialization(this.settings);
        }
    }
}
