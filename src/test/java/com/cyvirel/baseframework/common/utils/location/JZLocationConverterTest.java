/*
 * Checks JZLocationConverter against fixed expected values to within 1e-6 degrees: BD-09 to
 * GCJ-02, and GCJ-02 to WGS-84. It also checks that bd09ToWgs84 matches going through GCJ-02 in
 * two steps. A Paris point, outside China, comes back from gcj02ToWgs84 unchanged.
 */
package com.cyvirel.baseframework.common.utils.location;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JZLocationConverterTest {

    private static final double EPS = 1e-6;

    @Test
    public void baiduCoordinatesBecomeGpsCoordinates() {
        JZLocationConverter.LatLng gcj = JZLocationConverter.bd09ToGcj02(new JZLocationConverter.LatLng(39.915, 116.404));
        assertEquals(39.90865673957631, gcj.getLatitude(), EPS);
        assertEquals(116.39762729119315, gcj.getLongitude(), EPS);

        JZLocationConverter.LatLng wgs = JZLocationConverter.gcj02ToWgs84(new JZLocationConverter.LatLng(39.915, 116.404));
        assertEquals(39.91359571849836, wgs.getLatitude(), EPS);
        assertEquals(116.39775550083061, wgs.getLongitude(), EPS);

        JZLocationConverter.LatLng full = JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(39.915, 116.404));
        JZLocationConverter.LatLng viaGcj = JZLocationConverter.gcj02ToWgs84(gcj);
        // The one-call conversion must agree with applying the two single steps in turn, here
        // starting from 39.915, 116.404.
        assertEquals(viaGcj.getLatitude(), full.getLatitude(), EPS);
        assertEquals(viaGcj.getLongitude(), full.getLongitude(), EPS);
    }

    @Test
    public void pointsOutsideChinaKeepTheirGcjPosition() {
        JZLocationConverter.LatLng paris = new JZLocationConverter.LatLng(48.8566, 2.3522);
        JZLocationConverter.LatLng wgs = JZLocationConverter.gcj02ToWgs84(paris);
        // A delta of 0 means the coordinates must come back exactly, not just nearly.
        assertEquals(48.8566, wgs.getLatitude(), 0);
        assertEquals(2.3522, wgs.getLongitude(), 0);
    }
}
