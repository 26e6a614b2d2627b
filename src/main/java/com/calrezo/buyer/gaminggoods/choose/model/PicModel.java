package com.calrezo.buyer.gaminggoods.choose.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class PicModel implements Serializable {

    private String largeUrl;

    public String getLargeUrl() {
        return largeUrl;
    }
}
