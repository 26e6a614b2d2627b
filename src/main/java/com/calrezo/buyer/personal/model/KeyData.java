package com.calrezo.buyer.personal.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class KeyData implements Serializable {

    private String key;

    public String getKey() {
        return key;
    }
}
