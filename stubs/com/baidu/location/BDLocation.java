/*
 * Stand-in for the Baidu location SDK (proprietary, not served): one location fix. The member
 * names are those the app calls: ᵔ() the address text (empty when there is no fix), ⁱ() the
 * latitude and ﾞ() the longitude.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String address;

    public BDLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String ᵔ() {
        return address;
    }

    public double ⁱ() {
        return latitude;
    }

    public double ﾞ() {
        return longitude;
    }
}
