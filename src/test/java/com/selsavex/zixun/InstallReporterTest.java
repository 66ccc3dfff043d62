/*
 * Tests the install report task as BackgroundTaskService runs it, against the test server that
 * BackendTest exposes as server. The first test schedules the task with a user agent extra and
 * starts the service from the intent Robolectric recorded. It waits for the preference flag, then
 * checks that exactly one report with the app's package and that agent reached the "installs"
 * records, and that a second direct run adds none. The second test stops the server so the report
 * fails, then advances the main looper until the task is started again, at least three seconds
 * later.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.selsavex.zixun.service.BackgroundTaskService;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InstallReporterTest extends BackendTest {

    /**
     * Takes the service intent that schedule queued on the application and drives that service
     * through create and one startCommand, returning the running instance.
     */
    private static BackgroundTaskService runScheduledTask(Application app) {
        Intent intent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(BackgroundTaskService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void theScheduledTaskReportsOnceAndRemembersIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extra = new Bundle();
        extra.putString("UA", "test-agent");
        BackgroundTaskService.schedule(app, InstallReporter.class, extra);
        BackgroundTaskService service = runScheduledTask(app);
        // the service started in the foreground shows its notification on a channel of the app's
        String channel = shadowOf(service).getLastForegroundNotification().getChannelId();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channel));
        // Waiting on the flag rather than on the server record keeps the assertions below from
        // racing the task, which finishes off the test thread.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean("__APP__INSTALL__REPORTED__", false));

        assertEquals(1, server.records("installs").size());
        Map<String, Object> report = server.records("installs").get(0);
        assertEquals("com.quavavo.meitu", report.get("package"));
        assertEquals("test-agent", report.get("ua"));

        // A second run must find the flag already set and post nothing; the sleep gives any report
        // sent by mistake time to arrive before the count is checked again.
        new InstallReporter().execute(app, new Bundle());
        Thread.sleep(300);
        assertEquals(1, server.records("installs").size());
    }

    @Test
    public void aFailedReportIsScheduledAgainAfterThreeSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.stop();
        new InstallReporter().execute(app, new Bundle());
        long start = SystemClock.uptimeMillis();
        waitFor(() -> {
            // Each pass moves the main looper's clock forward by 500 ms, so a reschedule delayed
            // by three seconds runs only after about six passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(app).peekNextStartedService() != null;
        });
        // uptimeMillis follows the looper's clock as it is advanced, so this measures the delay in
        // that clock, not in wall time.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        // The intent's URI form must name the reporter class, showing that the task started again
        // is the same one.
        assertTrue(shadowOf(app).getNextStartedService().toUri(0).contains(InstallReporter.class.getName()));
    }
}
