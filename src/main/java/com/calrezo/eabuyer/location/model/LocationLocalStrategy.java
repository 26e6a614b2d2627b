/*
 * Holds two independent boolean flags, isSaveBuyerDb and isUpdateUi, that stay readable and
 * settable after construction. The only constructor sets both, so their true initializers never
 * take effect.
 */
package com.calrezo.eabuyer.location.model;

public class LocationLocalStrategy {
    private boolean isSaveBuyerDb = true;
    private boolean isUpdateUi = true;

    public LocationLocalStrategy(boolean isSaveBuyerDb, boolean isUpdateUi) {
        this.isSaveBuyerDb = isSaveBuyerDb;
        this.isUpdateUi = isUpdateUi;
    }

    public boolean isUpdateUi() {
        return isUpdateUi;
    }

    public void setUpdateUi(boolean updateUi) {
        isUpdateUi = updateUi;
    }

    public boolean isSaveBuyerDb() {
        return isSaveBuyerDb;
    }

    public void setSaveBuyerDb(boolean saveBuyerDb) {
        isSaveBuyerDb = saveBuyerDb;
    }
}
