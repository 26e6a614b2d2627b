package com.calrezo.buyer.personal.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class OrderStatus implements Serializable {

    private String statusId;
    private String total;

    public String getStatusId() {
        return statusId;
    }

    public String getTotal() {
        return total;
    }
}
