package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;

import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.gcm.GcmIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocalBroadcaster;

/** The push registration work and MainActivity's push receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PushTest.PlayServices.class, PushTest.SchedulerKeepingWork.class})
public class PushTest {
    private MainActivity main;

    @Rule
    public final TestRule server = AppRun.server(true);

    @Before
    public void setUp() {
        // Static shadow state lives across tests in one JVM, so each test resets it.
        PlayServices.result = ConnectionResult.SERVICE_MISSING;
        SchedulerKeepingWork.work.clear();
    }

    /** Runs the work queued for GcmIntentService as the job scheduler would. */
    private static void runWork(Intent work) throws Exception {
        // onHandleWork is not public, so it is called by reflection on a created service.
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        Method onHandleWork = GcmIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
        // Lets the local broadcasts that the work sends reach their receivers.
        AppRun.idle(100);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("PushReceiver").stream().anyMatch(l -> l.msg.contains(text));
    }

    /** What the device reports of Google Play Services: missing, unless a test says it has them. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        /**
         * Static, so a test sets it before MainActivity starts and asks.
         */
        static int result;

        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return result;
        }
    }

    /** Robolectric's job scheduler, keeping the work enqueued for a job as the system's does. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class SchedulerKeepingWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static and cleared in setUp; it gets one entry per enqueue call.
         */
        static final List<JobWorkItem> work = new ArrayList<>();

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item);
            // Still passes the work on, so getPendingJob sees the job.
            return super.enqueue(job, item);
        }
    }

    @Test
    public void withoutPlayServicesTheDeviceIsNotSupportedAndNothingIsQueued() {
        main = AppRun.enterMain();
        assertTrue(ShadowToast.showedToast("This device is not supported. Google Play Services not installed!"));
        JobScheduler scheduler = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }

    @Test
    public void registrationGetsATokenAndAPushReachesTheReceiver() throws Exception {
        PlayServices.result = ConnectionResult.SUCCESS;
        main = AppRun.enterMain();
        // MainActivity queued the registration work under job id 1001; run it as the scheduler would.
        JobScheduler scheduler = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(GcmIntentService.class.getName(), scheduler.getPendingJob(1001).getService().getClassName());
        // Exactly one work item: registration is queued once.
        assertEquals(1, SchedulerKeepingWork.work.size());
        runWork(SchedulerKeepingWork.work.get(0).getIntent());
        // MainActivity's receiver hears that registration is done, with this installation's token.
        assertTrue(logged("push registration done, registered: true, token: "));
        // The receiver must get a real token, not null.
        assertFalse(logged("token: null"));

        // A "pushNotification" broadcast shows its "message" extra as a toast.
        LocalBroadcaster.getInstance(main).sendBroadcast(new Intent("pushNotification").putExtra("message", "Новая статья в ленте"));
        AppRun.idle(100);
        assertEquals("Новая статья в ленте", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherWorkIsIgnoredAndAPausedScreenHearsNoPush() throws Exception {
        main = AppRun.enterMain();
        // Cleared so only what this work logs is counted.
        ShadowLog.clear();
        // Work keyed "unregister" is not handled: nothing is logged under the receiver's tag.
        runWork(new Intent().putExtra("key", "unregister"));
        assertTrue(ShadowLog.getLogsForTag("PushReceiver").isEmpty());

        // While paused (another app in front) MainActivity's receiver hears no push; the
        // registry is app-wide, so it is asked directly (receivers of earlier tests' screens stay).
        LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(main);
        assertTrue(broadcaster.receivers.containsKey(main.pushReceiver));
        main.onPause();
        assertFalse(broadcaster.receivers.containsKey(main.pushReceiver));
        main.onResume();
        assertTrue(broadcaster.receivers.containsKey(main.pushReceiver));
    }
}
