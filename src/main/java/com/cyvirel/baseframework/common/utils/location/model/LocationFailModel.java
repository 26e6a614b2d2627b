package com.cyvirel.baseframework.common.utils.location.model;

/** Why a location request gave no fix. */
public class LocationFailModel {

    private final String msg;

    public LocationFailModel(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
