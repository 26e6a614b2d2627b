/*
 * Wraps the shipping tab's store list from the cart list response; ScContentProvider reads only
 * its first store.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities.self;

import java.util.List;

public class ShippingTabEntity {

    private List<SelfStoreEntity> storeList;

    public List<SelfStoreEntity> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SelfStoreEntity> storeList) {
        this.storeList = storeList;
    }
}
