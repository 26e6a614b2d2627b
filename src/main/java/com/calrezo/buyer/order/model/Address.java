/*
 * Holds one receiving address as plain fields with getters and setters. Every field but id and
 * isSelected has a setter, so an address can be edited in place while its id stays as read.
 */
package com.calrezo.buyer.order.model;

import java.io.Serializable;

/** A receiving address of the user (server data read by Gson); isSelected is local (the manage screen). */
public class Address implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String areaName;
    private String district;
    private String postAddr;
    private String postCode;
    /**
     * A String, not a boolean, so checks must compare against the text value the data carries.
     */
    private String isDefault;
    /**
     * False on a new instance; setIsSelected is the only method here that changes it.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDistrict() {
        return district;
    }

    public String getPostAddr() {
        return postAddr;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPostAddr(String postAddr) {
        this.postAddr = postAddr;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
