/*
 * Describes one entry in the user's history list: its status code, draw outcome and claim flags,
 * plus the nested bet counts and goods details. Gson maps the nested models from the betInfo and
 * betGoodsInfo keys via SerializedName, and every other field by its own name. It implements
 * Serializable so HistoryAdapter can pass a whole record to the next fragment with
 * putSerializable, which also requires both nested model types to be serializable. Status and flag
 * values are strings compared against literals such as "1" and "0", not parsed.
 */
package com.calrezo.buyer.gaminggoods.history.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryModel implements Serializable {
    private String actionId;//秒购活动ID
    /**
     * Formatted by HistoryAdapter as yyyy-MM-dd HH:mm for both the reveal and end labels.
     */
    private String endTime;//揭晓或结束时间
    private String drawTime;//揭晓时间
    private String status;//活动状态 1-进行中 2-已揭晓 3-已结束
    private String luckyNickName;//中奖人昵称
    private String luckybetSeq;//幸运号
    /**
     * Compared with "1" and "0" by HistoryAdapter to pick the win or lose badge and whether the
     * claim views appear; any other value matches neither.
     */
    private String isLucky;
    private String isApplied;//是否申领过     1-是0-否
    private String phone;
    private String qcode;
    @SerializedName("betInfo")
    private BetInfoModel betInfoModel;
    @SerializedName("betGoodsInfo")
    private BetGoodsInfoModel betGoodsInfoModel;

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

    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }
}
