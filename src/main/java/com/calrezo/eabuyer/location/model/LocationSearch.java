package com.calrezo.eabuyer.location.model;

/**
 * A located place: address, name and coordinates, as the server's reverse lookup or the saved prefs give it.
 */
public class LocationSearch {
    private String address;
    private String name;
    private String longitude;
    private String latitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * The text shown for this place: its name, else its address.
     */
    public String getAddContent() {
        return name != null && name.length() > 0 ? name : address;
    }

    public String getStatusInfo() {
        return getAddContent();
    }

    /**
     * A reverse lookup counts as found when it carries an address and both coordinates.
     */
    public boolean isResultSuccess() {
        return address != null && address.length() > 0 && longitude != null && longitude.length() > 0
                && latitude != null && latitude.length() > 0;
    }
}
