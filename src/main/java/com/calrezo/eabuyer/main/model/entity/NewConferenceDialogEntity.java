/*
 * Pairs a callback handler name string with a HomeDataEntity; nothing in this class uses the name,
 * it is only stored and returned.
 */
package com.calrezo.eabuyer.main.model.entity;

public class NewConferenceDialogEntity {
    private String callbackHandlerName;
    private HomeDataEntity homeData;

    public String getCallbackHandlerName() {
        return callbackHandlerName;
    }

    public void setCallbackHandlerName(String callbackHandlerName) {
        this.callbackHandlerName = callbackHandlerName;
    }

    public HomeDataEntity getHomeData() {
        return homeData;
    }

    public void setHomeData(HomeDataEntity homeData) {
        this.homeData = homeData;
    }

}
