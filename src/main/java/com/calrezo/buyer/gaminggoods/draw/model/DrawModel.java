/*
 * Holds draw-result data for display: the goods, end and draw times, status, a phone, the
 * lucky-prefixed sequence, logo URL and nickname, String flags named isLucky, isSupported,
 * isOpposed, isApplied and isMaster, and support and oppose lists. It extends ParentModel, is
 * Serializable and has only getters and setters. Compared with LotteryModel it lacks the qcode,
 * status text, share info, player list and bet info, and it carries no Gson name annotations.
 */
package com.calrezo.buyer.gaminggoods.draw.model;

import com.calrezo.buyer.gaminggoods.history.model.BetGoodsInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取猜猜乐结果商品信息
 */
public class DrawModel extends ParentModel implements Serializable {
    private BetGoodsInfoModel betGoodsInfoModel;
    private String endTime;
    private String drawTime;
    private String status;
    private String phone;
    /**
     * These flags are Strings rather than booleans, so callers compare text values, and a value
     * that was never set stays null.
     */
    private String isLucky;
    private String isSupported;
    private String isOpposed;
    private String isApplied;
    private String isMaster;
    private String luckybetSeq;
    private String luckyLogoUrl;
    private String luckyNickName;
    /**
     * Both lists start empty, so their getters return a non-null list until a setter stores null.
     * They have no access modifier, so classes in this package can also reach them directly.
     */
    List<SupportListModel> supportListModels = new ArrayList<>();
    List<OpposeListModel> opposeListModels = new ArrayList<>();

    public BetGoodsInfoModel getBetGoodsInfoModel() {
        return betGoodsInfoModel;
    }

    public void setBetGoodsInfoModel(BetGoodsInfoModel betGoodsInfoModel) {
        this.betGoodsInfoModel = betGoodsInfoModel;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsLucky() {
        return isLucky;
    }

    public void setIsLucky(String isLucky) {
        this.isLucky = isLucky;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this model.
     */
    public List<SupportListModel> getSupportListModels() {
        return supportListModels;
    }

    /**
     * Replaces the list reference; passing null makes the getter return null.
     */
    public void setSupportListModels(List<SupportListModel> supportListModels) {
        this.supportListModels = supportListModels;
    }

    public List<OpposeListModel> getOpposeListModels() {
        return opposeListModels;
    }

    public void setOpposeListModels(List<OpposeListModel> opposeListModels) {
        this.opposeListModels = opposeListModels;
    }

    public String getLuckyNickName() {
        return luckyNickName;
    }

    public void setLuckyNickName(String luckyNickName) {
        this.luckyNickName = luckyNickName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsOpposed() {
        return isOpposed;
    }

    public void setIsOpposed(String isOpposed) {
        this.isOpposed = isOpposed;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }

    public String getLuckybetSeq() {
        return luckybetSeq;
    }

    public void setLuckybetSeq(String luckybetSeq) {
        this.luckybetSeq = luckybetSeq;
    }

    public String getLuckyLogoUrl() {
        return luckyLogoUrl;
    }

    public void setLuckyLogoUrl(String luckyLogoUrl) {
        this.luckyLogoUrl = luckyLogoUrl;
    }

    public String getIsApplied() {
        return isApplied;
    }

    public void setIsApplied(String isApplied) {
        this.isApplied = isApplied;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }
}
