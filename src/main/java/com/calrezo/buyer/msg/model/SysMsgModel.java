/*
 * Holds one system message: its text, its send time and its business content, both as a raw string
 * and as a model. Only the model has a setter, so it alone can be filled in after the JSON is
 * read.
 */
package com.calrezo.buyer.msg.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class SysMsgModel implements Serializable {

    private BusinessContentModel businessContentModel;
    private String businessContentStr;
    private String msgContent;
    private String sendTime;

    public BusinessContentModel getBusinessContentModel() {
        return businessContentModel;
    }

    public String getBusinessContentStr() {
        return businessContentStr;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setBusinessContentModel(BusinessContentModel businessContentModel) {
        this.businessContentModel = businessContentModel;
    }
}
