/*
 * Stand-in for the Baidu location SDK (proprietary, not served): the request options, under the
 * member names the app calls. ˋ(int) is the scan interval in ms; the flags are kept as given.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public boolean[] flags = new boolean[6];
    public int scanSpan;
    public LocationMode mode = LocationMode.Hight_Accuracy;

    public void ʿ(boolean value) {
        flags[0] = value;
    }

    public void ˋ(int scanSpanMs) {
        scanSpan = scanSpanMs;
    }

    public void ˆ(boolean value) {
        flags[1] = value;
    }

    public void ˈ(LocationMode locationMode) {
        mode = locationMode;
    }

    public void ˊ(boolean value) {
        flags[2] = value;
    }

    public void ˉ(boolean value) {
        flags[3] = value;
    }

    public void ʾ(boolean value) {
        flags[4] = value;
    }
}
