/*
 * Feeds the connectivity receiver a lost network and then a returning one. It checks that the
 * NetState singleton follows along and that the static listener hears off and then on. The
 * listener is static, so the test clears it at the end to keep it out of later tests.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.selsavex.core.utils.NetState;
import com.selsavex.zixun.receiver.ConnectionChangedReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void aLostConnectionIsRecordedAndReportedAndAReturningOneToo() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        ConnectionChangedReceiver.setNetStateListener(new NetState.NetStateListener() {
            @Override
            public void onConnected() {
                heard.add("on");
            }

            @Override
            public void onDisconnected() {
                heard.add("off");
            }
        });
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original active network is kept so it can be put back for the reconnect.
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();

        // With no active network, the receiver must treat the broadcast as a disconnect.
        shadowOf(manager).setActiveNetworkInfo(null);
        new ConnectionChangedReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertFalse(NetState.INSTANCE.isConnected());

        shadowOf(manager).setActiveNetworkInfo(network);
        new ConnectionChangedReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(NetState.INSTANCE.isConnected());
        // One event per broadcast, in broadcast order.
        assertEquals("[off, on]", heard.toString());
        ConnectionChangedReceiver.setNetStateListener(null);
    }
}
