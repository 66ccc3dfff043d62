/*
 * Gives each Baidu LocationMode ordinal a fixed case number: Hight_Accuracy 1, Battery_Saving 2
 * and Device_Sensors 3. Any other mode keeps 0.
 */
package com.selsavex.zixun;

import com.baidu.location.LocationClientOption;

/**
 * Switch indexes for the {@link LocationClientOption.LocationMode} values.
 */
public class LocationModeMap {
    /**
     * Sized from values() at class load. Each assignment sits in its own try, so a mode missing at
     * run time leaves only its slot at 0.
     */
    public static final int[] $SwitchMap$com$baidu$location$LocationClientOption$LocationMode = new int[LocationClientOption.LocationMode.values().length];

    static {
        try {
            $SwitchMap$com$baidu$location$LocationClientOption$LocationMode[LocationClientOption.LocationMode.Hight_Accuracy.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$location$LocationClientOption$LocationMode[LocationClientOption.LocationMode.Battery_Saving.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$location$LocationClientOption$LocationMode[LocationClientOption.LocationMode.Device_Sensors.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
