/*
 * A push message with title, content, and business content both as a raw string and as a model.
 * Only the model has a setter, so it can be filled from businessContentStr after parsing.
 */
package com.calrezo.buyer.push.model;

import com.calrezo.buyer.msg.model.BusinessContentModel;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class PushMessage implements Serializable {

    /**
     * Null unless the data carries it as an object or it is set.
     */
    private BusinessContentModel businessContentModel;
    private String businessContentStr;
    private String msgTitle;
    private String msgContent;

    public BusinessContentModel getBusinessContentModel() {
        return businessContentModel;
    }

    public String getBusinessContentStr() {
        return businessContentStr;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setBusinessContentModel(BusinessContentModel businessContentModel) {
        this.businessContentModel = businessContentModel;
    }
}
