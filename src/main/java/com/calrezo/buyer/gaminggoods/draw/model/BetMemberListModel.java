package com.calrezo.buyer.gaminggoods.draw.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class BetMemberListModel extends ParentModel implements Serializable {

    private String logoUrl;
    private String nickName;
    private String isLucky;
    private String betNum;

    public String getBetNum() {
        return betNum;
    }

    public String getIsLucky() {
        return isLucky;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
