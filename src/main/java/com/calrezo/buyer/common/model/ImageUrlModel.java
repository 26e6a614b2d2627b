package com.calrezo.buyer.common.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class ImageUrlModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
