/*
 * A Serializable place whose values are all set through the constructor. The coordinates stay
 * strings, and only lat and lng have setters, so address and name are fixed after construction.
 */
package com.calrezo.eabuyer.location.model;

/**
 * A chosen place: coordinates, address and name.
 */
public class LocationLatLng implements java.io.Serializable {

    private String lat;
    private String lng;
    private String address;
    private String name;

    public LocationLatLng(String lat, String lng, String address, String name) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /**
     * The text shown for this place: its name, else its address.
     */
    public String getContent() {
        // An empty name counts as absent. A name of "" with address A shows A, and a null name
        // with a null address gives null.
        return name != null && name.length() > 0 ? name : address;
    }
}
