package com.calrezo.buyer.customerservice.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class CustomerServiceModelParent implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
