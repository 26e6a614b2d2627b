/*
 * Wraps a single list of HomeStoreEntity entries, which is null until set and returned by
 * reference.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;

public class ToHomeTabEntity {
    private List<HomeStoreEntity> storeList;

    public List<HomeStoreEntity> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<HomeStoreEntity> storeList) {
        this.storeList = storeList;
    }
}
