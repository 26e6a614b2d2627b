/*
 * Mutable event object carrying one LocationLatLng. The constructor accepts null without checking.
 */
package com.calrezo.eabuyer.location.model;

public class LocationSearchPageExitEvent {

    private LocationLatLng locationLatLng;

    public LocationSearchPageExitEvent(LocationLatLng locationLatLng) {
        this.locationLatLng = locationLatLng;
    }

    public LocationLatLng getLocationLatLng() {
        return locationLatLng;
    }

    public void setLocationLatLng(LocationLatLng locationLatLng) {
        this.locationLatLng = locationLatLng;
    }
}
