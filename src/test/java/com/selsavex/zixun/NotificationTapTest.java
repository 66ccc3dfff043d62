/*
 * Checks where a tapped push notification leads, depending on whether the app's process is in
 * front. appIs fakes the running process list so the receiver sees the importance the test wants.
 * In front, the receiver starts the web page with the push url. Otherwise it starts the splash
 * screen carrying the url, and the home screen opened afterwards forwards the url to the web page.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.receiver.NotificationReceiver;
import com.selsavex.zixun.ui.SplashActivity;
import com.selsavex.zixun.ui.TKHomeActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationTapTest extends BackendTest {

    /**
     * Replaces the whole process list with a single entry for this package, so each call overrides
     * the importance set before.
     */
    private static void appIs(Application app, int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void aTappedPushOpensItsLinkInFrontOrRelaunchesTheAppWithIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, NotificationReceiver.class)
                .putExtra("extra_url", "https://h5.example/page/push.html?from=push").putExtra("push_id", "p-1");

        appIs(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        new NotificationReceiver().onReceive(app, tap);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/page/push.html?from=push", web.getStringExtra("extra_url"));

        // The same tap intent is reused with the process cached, which reaches the relaunch
        // branch.
        appIs(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        new NotificationReceiver().onReceive(app, tap);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("https://h5.example/page/push.html?from=push", launch.getStringExtra("extra_url"));

        // the relaunched app opens the pushed page once the home screen is reached
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        TKHomeActivity home = Robolectric.buildActivity(TKHomeActivity.class).setup().get();
        Intent pushed = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals("https://h5.example/page/push.html?from=push", pushed.getStringExtra("extra_url"));
        assertNull(MyApp.getInstance().getSessionToken());
    }
}
