package com.cyvirel.baseframework.common.utils.location.model;

/**
 * Options of one location request: whether to offer the location settings when GPS and network
 * location are both off, and whether to store the fix as the app's current coordinates.
 */
public class StartLocationRequest {

    private final boolean showOpenGpsTips;
    private final boolean saveLocation;

    public StartLocationRequest(boolean showOpenGpsTips, boolean saveLocation) {
        this.showOpenGpsTips = showOpenGpsTips;
        this.saveLocation = saveLocation;
    }

    public boolean isShowOpenGpsTips() {
        return showOpenGpsTips;
    }

    public boolean isSaveLocation() {
        return saveLocation;
    }
}
