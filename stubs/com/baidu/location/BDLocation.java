// Stand-in for the Baidu location SDK's BDLocation, which no registry serves. The stand-in
// LocationClient fills it from a fix of android.location.LocationManager, in the coordinate type
// that the client's option asks for.
package com.baidu.location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;

    BDLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
