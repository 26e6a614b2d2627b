package com.calrezo.buyer.gaminggoods.betting.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class BetPlayerSchema implements Serializable {

    private String logoUrl;
    private String nickName;
    private String betNum;

    public String getBetNum() {
        return betNum;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
