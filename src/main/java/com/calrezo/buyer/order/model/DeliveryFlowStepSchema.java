package com.calrezo.buyer.order.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class DeliveryFlowStepSchema implements Serializable {

    private String occurTime;
    private String content;

    public String getContent() {
        return content;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }
}
