package com.cyvirel.baseframework.common.utils.location.model;

/** A location fix: WGS-84 longitude and latitude as text, and its address when known. */
public class LocationSuccessModel {

    private final String longitude;
    private final String latitude;
    private final String address;

    public LocationSuccessModel(String longitude, String latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }
}
