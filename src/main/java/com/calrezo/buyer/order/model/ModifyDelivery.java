/*
 * Serializable carrier for a delivery sequence, optionally with a pre-order serial number and a
 * comment; each constructor fills a longer prefix of those three.
 */
package com.calrezo.buyer.order.model;

import java.io.Serializable;

public class ModifyDelivery implements Serializable {
    private String deliverySeq;
    private String preOrderSN;
    private String comment;

    /**
     * Leaves preOrderSN and comment null.
     */
    public ModifyDelivery(String deliverySeq) {
        this.deliverySeq = deliverySeq;
    }

    /**
     * Leaves comment null.
     */
    public ModifyDelivery(String deliverySeq, String preOrderSN) {
        this.preOrderSN = preOrderSN;
        this.deliverySeq = deliverySeq;
    }



    public ModifyDelivery(String deliverySeq, String preOrderSN, String comment) {
        this.deliverySeq = deliverySeq;
        this.preOrderSN = preOrderSN;
        this.comment = comment;
    }
    public String getDeliverySeq() {
        return deliverySeq;
    }

    public void setDeliverySeq(String deliverySeq) {
        this.deliverySeq = deliverySeq;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPreOrderSN() {
        return preOrderSN;
    }

    public void setPreOrderSN(String preOrderSN) {
        this.preOrderSN = preOrderSN;
    }

    /**
     * Leaves all three fields null until the setters are called.
     */
    public ModifyDelivery() {
    }
}
