/*
 * Turns a BD-09 point into WGS-84 in two stages. bd09ToGcj02 undoes BD-09's fixed shift and its
 * small polar perturbation. gcj02ToWgs84 then evaluates the offset polynomials at that point,
 * scales them from metres to degrees on the ellipsoid given by A and EE, and subtracts them. The
 * class holds no state, and each method is a static function of its arguments.
 */
package com.cyvirel.baseframework.common.utils.location;

/**
 * Converts Baidu (BD-09) coordinates to GPS (WGS-84): BD-09 to GCJ-02, then GCJ-02 to WGS-84 by
 * removing the GCJ offset. Points outside China carry no offset.
 */
public class JZLocationConverter {

    /**
     * Degrees-to-radians factor scaled by 3000; it sets the frequency of the sine and cosine
     * wobble removed in bd09ToGcj02.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * A serves as the ellipsoid's semi-major axis in metres and EE as its squared eccentricity in
     * the curvature formulas of gcj02ToWgs84.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static class LatLng {
        private final double latitude;
        private final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public static LatLng bd09ToWgs84(LatLng bd) {
        return gcj02ToWgs84(bd09ToGcj02(bd));
    }

    static LatLng bd09ToGcj02(LatLng bd) {
        // Removes the fixed shift, then works in polar form, where the radius and the angle each
        // lose a small term that depends on the other axis. Example: latitude 39.915, longitude
        // 116.404 gives x = 116.3975, y = 39.909 before that step.
        double x = bd.getLongitude() - 0.0065;
        double y = bd.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    static LatLng gcj02ToWgs84(LatLng gcj) {
        double lat = gcj.getLatitude();
        double lng = gcj.getLongitude();
        // The bounds are a plain rectangle in degrees, so longitude 2.35, latitude 48.85 fails lng
        // < 72.004 and is returned as the same object, unchanged.
        if (outOfChina(lat, lng)) {
            return gcj;
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Converts the offsets to degrees: latitude uses the meridian radius A(1 - EE)/magic^1.5,
        // and longitude uses the parallel radius A/sqrt(magic)·cos(lat).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(lat - dLat, lng - dLng);
    }

    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
