package com.calrezo.buyer.shoppingcart.model;

import java.util.List;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class BaseShopModel implements Serializable {

    private List<Shop> storeList;

    public List<Shop> getStoreList() {
        return storeList;
    }
}
