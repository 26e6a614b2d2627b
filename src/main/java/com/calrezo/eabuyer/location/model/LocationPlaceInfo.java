/*
 * Four place strings with getters only. No setter or value constructor exists, so unless filled by
 * reflection they read null.
 */
package com.calrezo.eabuyer.location.model;

/**
 * A place of a place search.
 */
public class LocationPlaceInfo {
    private String name;
    private String address;
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

}
