package com.calrezo.eacommonframework.push.model;

/**
 * A pass-through push message: the notification title and text, and the business content as a JSON
 * string, which is parsed separately into the business model.
 */
public class PushMessage {
    private String msgTitle;
    private String msgContent;
    private String businessContentStr;
    private transient BusinessContentModel businessContentModel;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getBusinessContentStr() {
        return businessContentStr;
    }

    public BusinessContentModel getBusinessContentModel() {
        return businessContentModel;
    }

    public void setBusinessContentModel(BusinessContentModel businessContentModel) {
        this.businessContentModel = businessContentModel;
    }
}
