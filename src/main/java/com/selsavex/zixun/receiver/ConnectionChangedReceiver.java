/*
 * Tracks connectivity changes: on each broadcast it asks the system ConnectivityManager for the
 * active network, stores a connected flag in the NetState singleton, and then notifies one
 * listener. The listener lives in a static field, so setting a new one replaces the previous one
 * for every receiver instance.
 */
package com.selsavex.zixun.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selsavex.core.utils.NetState;

public class ConnectionChangedReceiver extends BroadcastReceiver {

    public static NetState.NetStateListener netStateListener;

    public static void setNetStateListener(NetState.NetStateListener netStateListener) {
        ConnectionChangedReceiver.netStateListener = netStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network counts as disconnected.
        if (networkInfo != null) {
            NetState.INSTANCE.setConnected(networkInfo.isConnected());
        } else {
            NetState.INSTANCE.setConnected(false);
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            // A network reported as connected whose state is not CONNECTED still goes to the
            // listener as a disconnect.
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                if (netStateListener != null) {
                    netStateListener.onConnected();
                }
            } else {
                if (netStateListener != null) {
                    netStateListener.onDisconnected();
                }
            }
        } else {
            if (netStateListener != null) {
                netStateListener.onDisconnected();
            }
        }
    }

}
