/*
 * Holds one place as strings of coordinates and address, tagged with the user it belongs to and
 * its history row id.
 */
package com.calrezo.buyer.nearby.model;

import java.io.Serializable;

/** A place the user chose or searched: name, address, coordinates, the user it belongs to and its history row id. */
public class HistoryLocationModel implements Serializable {

    private String latitude;
    private String longitude;
    private String address;
    private String name;
    private String userId;
    /**
     * Stays 0 unless setDbId is called, and neither constructor sets it.
     */
    private int dbId;

    /**
     * Lets the fields be filled one at a time through the setters.
     */
    public HistoryLocationModel() {
    }

    /**
     * Takes longitude before latitude, unlike the field order, so callers must pass them in this
     * order.
     */
    public HistoryLocationModel(String name, String address, String longitude, String latitude, String userId) {
        this.name = name;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public int getDbId() {
        return dbId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
