package com.calrezo.buyer.gaminggoods.mygoldpoint.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class GoldPointPlayerModel implements Serializable {

    private String nickName;
    private String isMaster;
    private String logoUrl;

    public String getIsMaster() {
        return isMaster;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
