package com.calrezo.buyer.personal.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class SkData implements Serializable {

    private String sk;

    public String getSk() {
        return sk;
    }
}
