package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.gcm.GcmIntentService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import unnamed.JobEnqueuer;
import unnamed.LocalBroadcaster;

/** J18: the push registration work and MainActivity's push receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private MainActivity main;

    @Rule
    public final TestRule server = AppRun.server(true);

    @Before
    public void setUp() {
        main = AppRun.enterMain();
    }

    /** Runs the work queued for GcmIntentService as the job scheduler would. */
    private static void runWork(Intent work) throws Exception {
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        Method onHandleWork = GcmIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
        AppRun.idle(100);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("PushReceiver").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void registrationRunsAndAnnouncesItselfAndAPushReachesTheReceiver() throws Exception {
        // Robolectric's device has no Play Services: MainActivity says so and enqueues nothing.
        assertTrue(ShadowToast.showedToast("This device is not supported. Google Play Services not installed!"));
        JobScheduler scheduler = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(scheduler.getAllPendingJobs().isEmpty());

        // The same enqueue on a device that has them: the work is queued under job id 1001 ...
        Intent work = new Intent(main, GcmIntentService.class).putExtra("key", "register");
        new JobEnqueuer(main, new ComponentName(main, GcmIntentService.class), true, 1001).enqueue(work);
        JobInfo job = scheduler.getPendingJob(1001);
        assertEquals(GcmIntentService.class.getName(), job.getService().getClassName());
        // ... and when it runs, MainActivity's receiver hears that registration is done.
        runWork(work);
        assertTrue(logged("push registration done, registered: false"));

        LocalBroadcaster.getInstance(main).sendBroadcast(new Intent("pushNotification").putExtra("message", "Новая статья в ленте"));
        AppRun.idle(100);
        assertEquals("Новая статья в ленте", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherWorkIsIgnoredAndAPausedScreenHearsNoPush() throws Exception {
        ShadowLog.clear();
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
