// Stand-in for the Baidu location SDK's LocationClientOption, which no registry serves. The
// stand-in LocationClient reads the GPS switch, the coordinate type and the scan span.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    /** Coordinates are reported as GCJ-02 unless another type is set. */
    String coorType = "gcj02";
    /** Below 1000 ms a start or a request gives one fix; from 1000 ms on, fixes keep coming. */
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "bd09ll" (Baidu), "gcj02" or "wgs84". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** High accuracy, the only mode: network and (if the GPS switch is on) GPS fixes. */
    public void setLocationMode(LocationMode mode) {
    }

    /** GPS-change notices: the stand-in reports every fix anyway. */
    public void setLocationNotify(boolean notify) {
    }

    /** The stand-in runs in the app's own process, so there is no location process to keep. */
    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
