// Stand-in for the Baidu location SDK's LocationClient, which no registry serves. It asks the
// device's android.location.LocationManager for fixes (network, and GPS when the option's GPS
// switch is on), turns each into a BDLocation in the option's coordinate type and hands it to the
// registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double PI = Math.PI;
    private static final double X_PI = PI * 3000.0 / 180.0;
    /** Krasovsky 1940 ellipsoid, on which GCJ-02 is defined. */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    /** True from a start or a request until its fix has been reported. */
    private boolean mWaiting;
    private boolean mListening;

    private final LocationListener mDeviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        locate();
    }

    /** Asks for a fresh fix; only while started. */
    public void requestLocation() {
        if (mStarted) {
            locate();
        }
    }

    public void stop() {
        mStarted = false;
        mWaiting = false;
        stopListening();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void locate() {
        mWaiting = true;
        // The newest fix the device already has is reported at once; a later fix follows when the
        // scan span asks for more or none was known.
        final Location known = lastKnown();
        // When there is no known fix and none arrives (no location permission, or no usable
        // provider), listeners are never called in this stub; the Baidu SDK instead reports a
        // BDLocation whose location type is an error code.
        if (known != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    report(known);
                }
            });
        }
        startListening();
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<String>();
        if (mLocationManager == null) {
            return providers;
        }
        List<String> all = mLocationManager.getAllProviders();
        if (mOption.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private Location lastKnown() {
        Location newest = null;
        for (String provider : providers()) {
            try {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // No location permission: nothing is known.
            }
        }
        return newest;
    }

    private void startListening() {
        if (mListening) {
            return;
        }
        long minTime = Math.max(mOption.scanSpan, 0);
        for (String provider : providers()) {
            try {
                mLocationManager.requestLocationUpdates(provider, minTime, 0, mDeviceListener, Looper.getMainLooper());
                mListening = true;
            } catch (SecurityException e) {
                // No location permission: no fixes come.
            } catch (IllegalArgumentException e) {
                // The provider is not on this device.
            }
        }
    }

    private void stopListening() {
        if (mListening) {
            mLocationManager.removeUpdates(mDeviceListener);
            mListening = false;
        }
    }

    private void report(Location location) {
        if (!mStarted || !mWaiting || location == null) {
            return;
        }
        boolean continuous = mOption.scanSpan >= 1000;
        if (!continuous) {
            mWaiting = false;
            stopListening();
        }
        BDLocation bdLocation = convert(location.getLatitude(), location.getLongitude(), mOption.coorType);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    /** The device reports WGS-84; GCJ-02 and BD-09 are derived from it. */
    private static BDLocation convert(double lat, double lng, String coorType) {
        if ("wgs84".equalsIgnoreCase(coorType)) {
            return new BDLocation(lat, lng);
        }
        double[] gcj = wgs84ToGcj02(lat, lng);
        if ("bd09ll".equalsIgnoreCase(coorType)) {
            double x = gcj[1];
            double y = gcj[0];
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
            return new BDLocation(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
        }
        return new BDLocation(gcj[0], gcj[1]);
    }

    private static double[] wgs84ToGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320.0 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
