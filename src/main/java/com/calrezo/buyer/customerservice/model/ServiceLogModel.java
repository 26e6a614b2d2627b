package com.calrezo.buyer.customerservice.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class ServiceLogModel implements Serializable {

    private String log;
    private String date;

    public String getDate() {
        return date;
    }

    public String getLog() {
        return log;
    }
}
