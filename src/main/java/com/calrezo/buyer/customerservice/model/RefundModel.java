package com.calrezo.buyer.customerservice.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class RefundModel implements Serializable {

    private String caption;
    private String id;

    public String getCaption() {
        return caption;
    }

    public String getId() {
        return id;
    }
}
