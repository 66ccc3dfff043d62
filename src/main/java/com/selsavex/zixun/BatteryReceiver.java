/*
 * Turns battery broadcasts into a percentage stored on the DeviceStateInfo passed to the
 * constructor.
 */
package com.selsavex.zixun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.welvilio.agent.device.DeviceStateInfo;

/**
 * Keeps the device state's battery level (percent) current from the battery broadcasts.
 */
public final class BatteryReceiver extends BroadcastReceiver {

    private final DeviceStateInfo info;

    public BatteryReceiver(DeviceStateInfo info) {
        this.info = info;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level gives -1 and is skipped, as is a zero scale that would divide by zero.
        // Integer division truncates: level 45 of scale 50 gives 90, and 2 of 3 gives 66.
        if (level >= 0 && scale > 0) {
            DeviceStateInfo.setBatteryLevel(info, level * 100 / scale);
        }
    }
}
