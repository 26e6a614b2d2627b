/*
 * Wrapper for the address-list response, holding the receiver entries in receiverAddrList; the
 * list is null until set.
 */
package com.calrezo.eabuyer.order.address.model;

import java.util.List;

public class AddressReceiverEntity {
    private List<GoodsReceiverEntity> receiverAddrList;

    public List<GoodsReceiverEntity> getReceiverAddrList() {
        return receiverAddrList;
    }

    public void setReceiverAddrList(List<GoodsReceiverEntity> receiverAddrList) {
        this.receiverAddrList = receiverAddrList;
    }

}
