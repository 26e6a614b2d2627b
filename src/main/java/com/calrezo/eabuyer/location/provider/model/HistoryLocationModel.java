/*
 * One saved place per row, tied to a user by userId. The no-argument constructor leaves every
 * string null and dbId 0. The five-argument constructor sets everything except dbId, which only
 * setDbId assigns.
 */
package com.calrezo.eabuyer.location.provider.model;

/**
 * A row of the location history table.
 */
public class HistoryLocationModel {
    /**
     * The table row id, which stays 0 until setDbId is called.
     */
    private int dbId;
    private String name;
    private String address;
    private String longitude;
    private String latitude;
    private String userId;

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public HistoryLocationModel() {
    }

    public HistoryLocationModel(String name, String address, String longitude, String latitude, String userId) {
        this.name = name;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.userId = userId;
    }

    /**
     * The text shown for this place: its name, else its address.
     */
    public String content() {
        // An empty name also falls back to the address, the same rule as LocationLatLng.getContent
        // and LocationSearch.getAddContent.
        return name != null && name.length() > 0 ? name : address;
    }
}
