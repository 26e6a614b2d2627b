/*
 * bd09ToWgs84 is the single entry point, and LatLng is an immutable latitude/longitude pair. The
 * first step undoes the Baidu shift in polar form. The second evaluates the polynomial-and-sine
 * offsets of transformLat and transformLng at the GCJ-02 point and scales them into degrees.
 */
package com.calrezo.buyer.common.utils;

/**
 * Converts Baidu (BD-09) coordinates to WGS-84: BD-09 to GCJ-02 by the inverse Baidu offset, then
 * GCJ-02 to WGS-84 by subtracting the offset computed at the point (one step, error of a few metres).
 */
public class JZLocationConverter {

    private static final double PI = Math.PI;
    private static final double X_PI = PI * 3000.0 / 180.0;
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
        double x = bd.getLongitude() - 0.0065;
        double y = bd.getLatitude() - 0.006;
        // Polar form of the point after the fixed shift is removed: z is the radius and theta the
        // angle, each adjusted by a small sine or cosine term.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        // Outside this box the second step is skipped and the GCJ-02 result is returned; BD-09 (0,
        // 0), for example, comes back as about (-0.006, -0.0065).
        if (outOfChina(gcjLat, gcjLng)) {
            return new LatLng(gcjLat, gcjLng);
        }
        // Both offset series take the point relative to longitude 105 and latitude 35.
        double dLat = transformLat(gcjLng - 105.0, gcjLat - 35.0);
        double dLng = transformLng(gcjLng - 105.0, gcjLat - 35.0);
        double radLat = gcjLat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The raw offsets become degrees by dividing by latitude-dependent terms built from A and
        // EE at the GCJ-02 latitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        // A single subtraction with no iteration, hence the error of a few metres.
        return new LatLng(gcjLat - dLat, gcjLng - dLng);
    }

    private static boolean outOfChina(double lat, double lng) {
        // A rectangle in degrees, not a border.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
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
