/*
 * Response body for the self-pickup address list, carrying two separate lists of
 * MySelfAddressReceiverEntity in daList and raList; both stay null until set.
 */
package com.calrezo.eabuyer.order.address.model;

import java.util.List;

/**
 * 请求实体
 */
public class MySelfAddressReqEntity {
    private List<MySelfAddressReceiverEntity> daList;
    private List<MySelfAddressReceiverEntity> raList;

    public List<MySelfAddressReceiverEntity> getDaList() {
        return daList;
    }

    public void setDaList(List<MySelfAddressReceiverEntity> daList) {
        this.daList = daList;
    }

    public List<MySelfAddressReceiverEntity> getRaList() {
        return raList;
    }

    public void setRaList(List<MySelfAddressReceiverEntity> raList) {
        this.raList = raList;
    }
}
