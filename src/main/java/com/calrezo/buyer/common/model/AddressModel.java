package com.calrezo.buyer.common.model;

import java.util.List;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class AddressModel implements Serializable {

    private String name;
    private String code;
    private List<AddressModel> cities;

    public List<AddressModel> getCities() {
        return cities;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
