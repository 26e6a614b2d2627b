/*
 * Describes a shop's self-pickup point: its id, contact, address, the service day and hour texts,
 * and a list of days that each carry expected time slots. The nesting runs from this object to one
 * ExpectTimeEntity per day and then to the slot entries, so a chosen time is reached by day first
 * and then by slot.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;

/**
 * A shop's self-pickup point and service times.
 */
public class StoreSelfgetInfoEntity {
    private String selfId;
    private String contectName;
    private String contectMobile;
    private String address;
    /**
     * Service day and hour are display strings, not parsed times.
     */
    private String serviceDay;
    private String serviceHour;
    /**
     * One entry per day; null until set.
     */
    private List<ExpectTimeEntity> expectTimeList;

    public String getSelfId() {
        return selfId;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

    public String getContectName() {
        return contectName;
    }

    public void setContectName(String contectName) {
        this.contectName = contectName;
    }

    public String getContectMobile() {
        return contectMobile;
    }

    public void setContectMobile(String contectMobile) {
        this.contectMobile = contectMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceDay() {
        return serviceDay;
    }

    public void setServiceDay(String serviceDay) {
        this.serviceDay = serviceDay;
    }

    public String getServiceHour() {
        return serviceHour;
    }

    public void setServiceHour(String serviceHour) {
        this.serviceHour = serviceHour;
    }

    public List<ExpectTimeEntity> getExpectTimeList() {
        return expectTimeList;
    }

    public void setExpectTimeList(List<ExpectTimeEntity> expectTimeList) {
        this.expectTimeList = expectTimeList;
    }

}
