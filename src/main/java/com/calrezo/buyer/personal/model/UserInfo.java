/*
 * The user's profile: nickname, sex, birthday, icon, region names, a new-message flag and
 * order-status counts. Every field but hasNewMsg has a setter, so an edited profile can be updated
 * on the same object.
 */
package com.calrezo.buyer.personal.model;

import java.util.List;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class UserInfo implements Serializable {

    /**
     * Each entry is a statusId with its total; null if the key is absent.
     */
    private List<OrderStatus> orderStatus;
    /**
     * sex and birthday stay raw strings; no format is checked here.
     */
    private String sex;
    private String iconUrl;
    private String birthday;
    private String nickName;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * No setter, so it only changes when new data is read.
     */
    private String hasNewMsg;

    public String getBirthday() {
        return birthday;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getHasNewMsg() {
        return hasNewMsg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public List<OrderStatus> getOrderStatus() {
        return orderStatus;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderStatus(List<OrderStatus> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
