package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * The process lifecycle's counters and registry (lifecycle-process ProcessLifecycleOwner, whose
 * fields are private) that SideSheetRunnable case 24 reads when sending the delayed pause and stop.
 */
public final class AppLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry;

    public AppLifecycleOwner(LifecycleRegistry registry) {
        this.registry = registry;
    }
}
