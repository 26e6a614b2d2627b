/*
 * Event object carrying one LocationSearch, set through the constructor or the setter. The
 * no-argument constructor leaves it null.
 */
package com.calrezo.eabuyer.location.model.eventbus;

import com.calrezo.eabuyer.location.model.LocationSearch;

public class LocationUIUpdate {
    private LocationSearch locationSearch;
    public LocationUIUpdate() {

    }

    public LocationUIUpdate(LocationSearch locationSearch) {
        this.locationSearch = locationSearch;
    }

    public LocationSearch getLocationSearch() {
        return locationSearch;
    }

    public void setLocationSearch(LocationSearch locationSearch) {
        this.locationSearch = locationSearch;
    }

}
