package com.calrezo.buyer.customerservice.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class UploadModel implements Serializable {

    private String materialId;

    public String getMaterialId() {
        return materialId;
    }
}
