/*
 * Holds two shared constants for the scan feature: an int code and a long delay value.
 */
package com.calrezo.eabuyer.richscan;

public class ScanContants {

    public static final int SCAN_QUERY = 5000;

    public static final long DELAY_TIME = 300;
}
