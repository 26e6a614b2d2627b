/*
 * Event object that carries a LocationSearch for current-location UI updates. Its status text
 * comes from the global LocationBuyerUtils.INSTANCES state at the moment it is read, not when the
 * event was made.
 */
package com.calrezo.eabuyer.location.model.eventbus;

import com.calrezo.eabuyer.location.model.LocationSearch;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;

public class LocationCurrentUIUpdate {
    private String tempContent;
    private LocationSearch locationSearch;
    /**
     * Returns the fixed failure text when the status equals GET_LOCATION_FAIL and the in-progress
     * text when it equals GETTING_LOCATION. Any other status gives an empty string.
     */
    public String getTempContent() {
        return LocationBuyerUtils.INSTANCES.getCurrentLocationStatus() == LocationBuyerUtils.GET_LOCATION_FAIL ? "定位失败" : LocationBuyerUtils.INSTANCES.getCurrentLocationStatus() == LocationBuyerUtils.GETTING_LOCATION ? "定位中" : "";
    }

    public LocationCurrentUIUpdate() {

    }

    public LocationCurrentUIUpdate(LocationSearch locationSearch) {
        this.locationSearch = locationSearch;
    }

    public LocationSearch getLocationSearch() {
        return locationSearch;
    }

    public void setLocationSearch(LocationSearch locationSearch) {
        this.locationSearch = locationSearch;
    }

}
