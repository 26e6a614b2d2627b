/*
 * Holds one self-pickup point's details as six String fields with plain getters and setters: its
 * id, contact name and mobile, address, and service days and hours. It does no checks, and each
 * value is null until set.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

public class SupplierFetchInfoEntity {


    private String selfId;

    private String contectName;

    private String contectMobile;

    private String address;

    /**
     * Service day and hour are free text rather than parsed dates or times, so any range or format
     * check falls to the caller.
     */
    private String serviceDay;

    private String serviceHour;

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
}
