/*
 * Process-local broadcast singleton; the first call's context fixes the application context it
 * keeps. register stores receiver/filter pairs. sendBroadcast matches the intent against each
 * filter under the lock, then posts every matching onReceive to the main looper outside the lock.
 * Receivers therefore run later, never inside sendBroadcast.
 */
package com.selsavex.zixun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内广播：只发给在这里注册的接收者，在主线程回调
 */
public class BroadcastRegistry {

    private static BroadcastRegistry instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each entry is {BroadcastReceiver, IntentFilter}; the same receiver may appear several times.
     */
    private final List<Object[]> receivers = new ArrayList<>();

    private BroadcastRegistry(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastRegistry(context);
        }
        return instance;
    }

    public static BroadcastRegistry get(Context context) {
        return getInstance(context);
    }

    public synchronized void register(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Object[]{receiver, filter});
    }

    public synchronized void unregister(BroadcastReceiver receiver) {
        // Walks backwards so that remove(i) never shifts entries still to be checked; every pair
        // with that identical receiver is removed.
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i)[0] == receiver) {
                receivers.remove(i);
            }
        }
    }

    /**
     * @return true when at least one receiver matched
     */
    public boolean sendBroadcast(final Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (this) {
            for (Object[] entry : receivers) {
                IntentFilter filter = (IntentFilter) entry[1];
                // IntentFilter.match returns a negative code on mismatch; the last argument is
                // only a log tag.
                if (filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(),
                        intent.getCategories(), "BroadcastRegistry") >= 0) {
                    targets.add((BroadcastReceiver) entry[0]);
                }
            }
        }
        for (final BroadcastReceiver receiver : targets) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Receivers are handed the application context, not the sender's.
                    receiver.onReceive(context, intent);
                }
            });
        }
        return !targets.isEmpty();
    }
}
