package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Enqueues work for one JobIntentService component under one job id, through the public
 * JobIntentService.enqueueWork. Enqueuers are made and used under LOCK.
 */
public final class JobEnqueuer {
    /**
     * Guards hasJobId and jobId; the fields themselves are not synchronized.
     */
    public static final Object LOCK = new Object();
    public final Context context;
    public final ComponentName component;
    public boolean hasJobId;
    public int jobId;

    public JobEnqueuer(Context context, ComponentName component, boolean hasJobId, int jobId) {
        this.context = context;
        this.component = component;
        this.hasJobId = hasJobId;
        this.jobId = jobId;
    }

    /**
     * The first id given is kept; a different id for the same component is an error, as every
     * enqueue of one service must use the same job id.
     */
    public final void ensureJobId(int id) {
        // Example: ids 5 and then 5 pass, while 5 and then 7 throws and 5 is kept.
        if (!hasJobId) {
            hasJobId = true;
            jobId = id;
        } else if (jobId != id) {
            throw new IllegalArgumentException("Given job ID " + id + " is different than previous " + jobId);
        }
    }

    public final void enqueue(Intent work) {
        // Uses the kept id. Without ensureJobId, that is whatever the constructor was given.
        JobIntentService.enqueueWork(context, component, jobId, work);
    }
}
