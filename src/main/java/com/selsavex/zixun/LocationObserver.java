/*
 * Refreshes the GPS flag in a DeviceStateInfo whenever the observed setting changes, using the
 * location manager that info holds. The handler given to the constructor decides which thread
 * onChange runs on.
 */
package com.selsavex.zixun;

import android.database.ContentObserver;
import android.location.LocationManager;
import android.os.Handler;

import com.welvilio.agent.device.DeviceStateInfo;

/**
 * Updates the device state's GPS switch when the location settings change.
 */
public final class LocationObserver extends ContentObserver {

    private final DeviceStateInfo info;

    public LocationObserver(DeviceStateInfo info, Handler handler) {
        super(handler);
        this.info = info;
    }

    @Override
    public void onChange(boolean selfChange) {
        LocationManager manager = DeviceStateInfo.locationManagerOf(info);
        // With no location manager the flag is left as it was.
        if (manager != null) {
            DeviceStateInfo.setGpsEnabled(info, manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        }
    }
}
