/*
 * Serializable holder for one delivery option, keeping its name, sequence ID, type and fee all as
 * strings with no parsing or checks.
 */
package com.calrezo.buyer.order.model;

import java.io.Serializable;

public class DeliveryInfoSchema implements Serializable {
    /**
     * 配送方式名称
     */
    private String deliveryName;
    /**
     * 序列号ID
     */
    private String deliverySeq;
    /**
     * 配送方式
     */
    private String deliveryType;
    /**
     * 费用
     */
    private String deliveryFee;


    /**
     * The fee accessors are spelled getDelieveryFee and setDelieveryFee, so callers must use that
     * spelling even though the field is deliveryFee.
     */
    public String getDelieveryFee() {
        return deliveryFee;
    }

    public void setDelieveryFee(String delieveryFee) {
        this.deliveryFee = delieveryFee;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliverySeq() {
        return deliverySeq;
    }

    public void setDeliverySeq(String deliverySeq) {
        this.deliverySeq = deliverySeq;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }


    /**
     * Joins name and fee with a colon, e.g. name "Express" and fee "10" give "Express:10"; a null
     * field prints as "null".
     */
    @Override
    public String toString() {
        return this.deliveryName + ":" + this.deliveryFee;
    }

}
