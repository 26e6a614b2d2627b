/*
 * Serializable holder for one receiver address. Only getters exist for the region fields, postAddr
 * and isDefault, so code outside the class can read those but not change them.
 */
package com.calrezo.eabuyer.order.address.model;

/**
 * A delivery address as the server sends it.
 */
public class GoodsReceiverEntity implements java.io.Serializable {
    /**
     * id and addressId are separate fields; nothing here ties one to the other.
     */
    private String id;
    private String addressId;
    private String name;
    private String phone;
    private String postCode;
    /**
     * province, city and district are kept apart from provinceName, cityName and areaName; neither
     * set is derived from the other here.
     */
    private String province;
    private String city;
    private String district;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String postAddr;
    private String fullAddr;
    /**
     * Kept as the raw string; no conversion to boolean happens in this class.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getPostAddr() {
        return postAddr;
    }

    public String getFullAddr() {
        return fullAddr;
    }

    public void setFullAddr(String fullAddr) {
        this.fullAddr = fullAddr;
    }

    public String getIsDefault() {
        return isDefault;
    }

}
