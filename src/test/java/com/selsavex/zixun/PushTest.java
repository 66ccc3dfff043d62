/*
 * Drives the push service the way its host would. A client id arrives first and must be reported
 * to the server as a device and a push token. Then come two messages whose payload is JSON bytes.
 * With is_transmission 0 and the app marked as foreground, the message opens the web page at once,
 * with from=push appended. With is_transmission 1, it posts a notification titled from the
 * payload.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.service.JiaIntentService;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends BackendTest {

    /**
     * Wraps the JSON as payload bytes and fixes the task and message ids, so each call differs
     * only in its payload.
     */
    private static GTTransmitMessage message(String json) {
        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setPayload(json.getBytes());
        msg.setTaskId("t-1");
        msg.setMessageId("m-1");
        return msg;
    }

    @Test
    public void theClientIdIsReportedAndMessagesOpenAtOnceOrPostANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The session is stored before the service receives anything.
        PrefsStore.putString("session_id", "s-1");
        JiaIntentService push = new JiaIntentService();

        // what the push host hands over: the client id, then two messages
        push.onReceiveClientId(app, "cid-9");
        // The client id is reported as two separate records, so the test waits until both exist.
        waitFor(() -> !server.records("devices").isEmpty() && !server.records("push_tokens").isEmpty());
        assertEquals("cid-9", server.records("devices").get(0).get("client_id"));

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // A single foreground process with the app's package name makes the app count as open.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        push.onReceiveMessageData(app, message("{\"target_page\":\"https://h5.example/page/sale.html\",\"is_transmission\":0}"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The payload's target_page is opened with ?from=push added.
        assertEquals("https://h5.example/page/sale.html?from=push", web.getStringExtra("extra_url"));

        push.onReceiveMessageData(app, message("{\"target_page\":\"https://h5.example/page/sale.html\",\"is_transmission\":1,"
                + "\"title\":\"限时优惠\",\"context\":\"全屋定制八折\"}"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the test polls until exactly one exists.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        assertEquals("限时优惠", shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentTitle());
    }
}
