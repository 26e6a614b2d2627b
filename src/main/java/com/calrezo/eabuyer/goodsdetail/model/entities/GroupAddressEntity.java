/*
 * Holds only the three region names as strings, with no street, id or contact fields, and nothing
 * here joins them into one line.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

/**
 * 商品默认收货地址：省、市、区名称
 */
public class GroupAddressEntity {

    private String provinceName;
    private String cityName;
    private String areaName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
