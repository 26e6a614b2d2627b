package com.calrezo.buyer.gaminggoods.mygoldpoint.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class GoodsReceiverModel implements Serializable {

    private String name;
    private String phone;
    private String areaName;
    private String id;
    private String isDefault;

    public String getAreaName() {
        return areaName;
    }

    public String getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
