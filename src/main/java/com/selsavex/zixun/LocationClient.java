/*
 * Delivers one location result per start call to every registered listener on the main thread.
 * start posts a task to the main looper; that task checks the started flag, reads the newest
 * last-known fix from the system, copies the listener list under the object's lock and then calls
 * each listener. stop only clears the flag, so it cancels a delivery that has not run yet but not
 * one already running.
 */
package com.selsavex.zixun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位：start 后把系统最近一次的GPS或网络位置交给注册的监听；没有位置时交一个空地址的结果
 */
public class LocationClient {

    private final Context context;
    private final List<LocationListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so listeners always run on the UI thread, whichever thread calls
     * start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(LocationClientOption option) {
        this.option = option;
    }

    public synchronized void registerLocationListener(LocationListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterLocationListener(LocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                List<LocationListener> targets;
                synchronized (LocationClient.this) {
                    // Copied under the lock so listeners can register or unregister during the
                    // callbacks without a concurrent change to the list being iterated.
                    targets = new ArrayList<>(listeners);
                }
                for (LocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    @SuppressLint("MissingPermission")
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    // Keeps the fix with the later timestamp: a GPS fix at 1000 ms and a network
                    // fix at 2000 ms yield the network fix. A provider that is missing or not
                    // permitted is skipped by the catch.
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                } catch (SecurityException | IllegalArgumentException ignored) {
                }
            }
        }
        if (best == null) {
            return new BDLocation(0, 0, "");
        }
        return new BDLocation(best.getLatitude(), best.getLongitude(), best.getProvider());
    }
}
