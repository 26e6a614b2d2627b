/*
 * Serializable record of one bet the user took part in, filled from JSON by Gson. It holds the
 * phone used, the nested goods and bet details, the draw status, the activity id, the draw and
 * cut-off times, the win flag and winner details, and whether an address was filled in. It also
 * holds a code that decides whether the earn-gold entry is shown. Status, flags and times are all
 * Strings, so callers compare against the literal codes noted on each field.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.model;

import com.google.gson.annotations.SerializedName;
import com.calrezo.buyer.gaminggoods.history.model.BetGoodsInfoModel;
import com.calrezo.buyer.gaminggoods.history.model.BetInfoModel;

import java.io.Serializable;

public class MyPartakeGoldPointModel implements Serializable{

    //参与手机号
    private String phone;
    /**
     * Gson fills this field from the JSON key betGoodsInfo, not from the field name, so the field
     * can be renamed but the key must stay.
     */
    @SerializedName("betGoodsInfo")
    private BetGoodsInfoModel betGoodsInfoModel;
    /**
     * Same mapping for the betInfo key. Java serialization of this object also writes both nested
     * models, so their classes must be Serializable too, or writeObject throws
     * NotSerializableException.
     */
    @SerializedName("betInfo")
    private BetInfoModel betInfoModel;
    //状态 取值为：0 正在接收中   1 已截止 2 已开奖
    private String status;
    //活动id
    private String actionId;
    //开奖时间
    private String drawTime;
    //参与截止时间
    private String endTime;
    //中奖与否
    private String isLucky;
    //中奖客户昵称
    private String luckyNickName;
    //中奖手机号码
    private String luckybetSeq;
    //是否填写地址与否
    private String isApplied;
    //是否赚过金币，如果赚过金币，不显示
    private String qcode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public BetGoodsInfoModel getBetGoodsInfoModel() {
        return betGoodsInfoModel;
    }

    public void setBetGoodsInfoModel(BetGoodsInfoModel betGoodsInfoModel) {
        this.betGoodsInfoModel = betGoodsInfoModel;
    }

    public BetInfoModel getBetInfoModel() {
        return betInfoModel;
    }

    public void setBetInfoModel(BetInfoModel betInfoModel) {
        this.betInfoModel = betInfoModel;
    }

    /**
     * Per the field comment, one of the strings "0" receiving, "1" closed or "2" drawn; no other
     * value is rejected here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsLucky() {
        return isLucky;
    }

    public void setIsLucky(String isLucky) {
        this.isLucky = isLucky;
    }

    public String getLuckyNickName() {
        return luckyNickName;
    }

    public void setLuckyNickName(String luckyNickName) {
        this.luckyNickName = luckyNickName;
    }

    public String getLuckybetSeq() {
        return luckybetSeq;
    }

    public void setLuckybetSeq(String luckybetSeq) {
        this.luckybetSeq = luckybetSeq;
    }

    public String getIsApplied() {
        return isApplied;
    }

    public void setIsApplied(String isApplied) {
        this.isApplied = isApplied;
    }

    /**
     * Per the field comment, this marks whether gold was already earned, which decides whether the
     * entry is shown; this class only stores it.
     */
    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }
}
