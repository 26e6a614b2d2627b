/*
 * One pre-order: its serial number, the goods selected, the delivery options, a to-home flag and
 * the default delivery choice. Only defaultDeliverySeq has a setter, so a chosen delivery can be
 * recorded on the parsed object.
 */
package com.calrezo.buyer.order.model;

import java.util.List;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class PreOrderItem implements Serializable {

    /**
     * A string; nothing here checks it against deliveryInfoSchemaList.
     */
    private String defaultDeliverySeq;
    private String toHome;
    private List<SelectedGoodsSchema> selectedGoodsSchemaList;
    private List<DeliveryInfoSchema> deliveryInfoSchemaList;
    private String preOrderSN;

    public String getDefaultDeliverySeq() {
        return defaultDeliverySeq;
    }

    public List<DeliveryInfoSchema> getDeliveryInfoSchemaList() {
        return deliveryInfoSchemaList;
    }

    public String getPreOrderSN() {
        return preOrderSN;
    }

    public List<SelectedGoodsSchema> getSelectedGoodsSchemaList() {
        return selectedGoodsSchemaList;
    }

    public String getToHome() {
        return toHome;
    }

    public void setDefaultDeliverySeq(String defaultDeliverySeq) {
        this.defaultDeliverySeq = defaultDeliverySeq;
    }
}
