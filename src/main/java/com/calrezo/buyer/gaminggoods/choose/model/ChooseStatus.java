package com.calrezo.buyer.gaminggoods.choose.model;

import com.calrezo.buyer.onekeyshare.ShareInfo;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class ChooseStatus implements Serializable {

    private String actionId;
    private ShareInfo shareInfo;
    private String qname;
    private String status;

    public String getActionId() {
        return actionId;
    }

    public String getQname() {
        return qname;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getStatus() {
        return status;
    }
}
