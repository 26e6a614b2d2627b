/*
 * Groups two AdSchemaEntity placements, sbcData and popupData. NewConferenceDialogEntity carries
 * it as homeData, and either placement may be null until set.
 */
package com.calrezo.eabuyer.main.model.entity;

public class HomeDataEntity {
    private AdSchemaEntity sbcData;
    private AdSchemaEntity popupData;

    public AdSchemaEntity getSbcData() {
        return sbcData;
    }

    public void setSbcData(AdSchemaEntity sbcData) {
        this.sbcData = sbcData;
    }

    public AdSchemaEntity getPopupData() {
        return popupData;
    }

    public void setPopupData(AdSchemaEntity popupData) {
        this.popupData = popupData;
    }
}
