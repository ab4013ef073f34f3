package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks crash report files by name; type selects the rule.
 */
public final class KindFileFilter implements FilenameFilter {
    public final int type;

    public KindFileFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // Every type other than 2 uses the normal-priority rule, not only type 3.
        switch (this.type) {
            case 2:
                // Event files of either priority.
                return name.startsWith("event");
            default:
                // Type 3: normal-priority event files; a high-priority name ends with "_".
                return name.startsWith("event") && !name.endsWith("_");
        }
    }
}
