/*
 * Holds one row of a location list: a type code that picks the row kind, display text, coordinates
 * kept as strings, an optional address and a drawable resource. Type and name are fixed at
 * construction, and the rest is set afterward through setters. The icon defaults to the
 * nearby-place drawable unless a constructor or setResBg replaces it.
 */
package com.calrezo.eabuyer.location.model.vm;

import android.support.annotation.DrawableRes;

import com.calrezo.eabuyer.R;

/**
 * 地址信息
 */

public class LocationPlaceInfoVm {

    /**
     * 地址名称
     */
    private String name;
    /**
     * 标题文字
     */
    private String title;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lng;
    /**
     * 图标
     */
    @DrawableRes
    private int resBg = R.drawable.ic_location_nearby;
    /**
     * 类型为：0（选择地址item），　1（定位item），　2（类型名称item）
     */
    private String type = "0";

    /**
     * Left null unless set; of the presenters here, only the keyword search fills it.
     */
    private String address;


    /**
     * @param type 类型
     * @param name 地址名称
     */
    public LocationPlaceInfoVm(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public LocationPlaceInfoVm(String type, String name, @DrawableRes int resBg) {
        this.type = type;
        this.name = name;
        this.resBg = resBg;
    }

    /**
     * Used for header and locate rows, whose name is empty; header rows carry their text in title
     * instead.
     */
    public LocationPlaceInfoVm(String type) {
        this(type, "");
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResBg() {
        return resBg;
    }

    public void setResBg(int resBg) {
        this.resBg = resBg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
