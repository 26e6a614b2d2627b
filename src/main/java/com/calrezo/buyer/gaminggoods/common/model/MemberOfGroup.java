/*
 * Serializable group member: nickname, logo read from "logoUrl", and an int master flag that
 * defaults to 0. isFake has no JSON key and is only set by the constructor or setIsFake. This lets
 * a placeholder member sit in a list beside real ones.
 */
package com.calrezo.buyer.gaminggoods.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberOfGroup implements Serializable{

    private String nickName;
    @SerializedName("logoUrl")
    private String logo;
    private int isMaster = 0;

    private boolean isFake = false;

    public MemberOfGroup(boolean isFake) {
        this.isFake = isFake;
    }

    public boolean isFake() {
        return isFake;
    }

    public void setIsFake(boolean isFake) {
        this.isFake = isFake;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
