/*
 * Maps draw-result data into one object: goods and bet details, times, status and status text,
 * qcode, String flags such as isLucky and isMaster, lucky-prefixed winner fields, the participant
 * list, support and oppose lists, and two share payloads. Gson SerializedName annotations tie
 * several fields to JSON keys that differ from the field names, so those keys, not the Java names,
 * decide what gets filled. Unlike DrawModel and DrawGoodsInfo it does not extend ParentModel, and
 * it holds only getters and setters.
 */
package com.calrezo.buyer.gaminggoods.draw.model;

import com.google.gson.annotations.SerializedName;
import com.calrezo.buyer.gaminggoods.history.model.BetGoodsInfoModel;
import com.calrezo.buyer.gaminggoods.history.model.BetInfoModel;
import com.calrezo.buyer.onekeyshare.ShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取猜猜乐抽奖结果商品信息
 */
public class LotteryModel implements Serializable{
    private String statusInfo;
    /**
     * Filled from the JSON key betGoodsInfo; a payload keyed betGoodsInfoModel would leave this
     * null.
     */
    @SerializedName("betGoodsInfo")
    private BetGoodsInfoModel betGoodsInfoModel;
    /**
     * Fields without an annotation are matched by their own names, so renaming one changes which
     * JSON key fills it.
     */
    private String endTime;
    private String drawTime;
    private String status;
    private String phone;
    private String qcode;
    private String isLucky;
    private String isApplied;
    private String isMaster;
    private String luckybetSeq;
    private String luckyLogoUrl;
    private String luckyNickName;
    /**
     * Nests BetPlayerListModel, whose own betList mapping fills the member entries, so a response
     * reaches the members through betPlayerList and then betList.
     */
    @SerializedName("betPlayerList")
    private BetPlayerListModel betPlayerListModel;
    /**
     * Unlike DrawModel, these lists are not pre-initialised, so they stay null when the key is
     * absent or before a setter runs.
     */
    @SerializedName("supportList")
    private List<SupportListModel> supportlList;
    @SerializedName("opposeList")
    private List<OpposeListModel> opposeList;
    /**
     * The two ShareInfo objects come from separate keys, shareInfo and luckyShareInfo; each stays
     * null if its key is missing.
     */
    @SerializedName("shareInfo")
    private ShareInfo shareInfo;
    @SerializedName("luckyShareInfo")
    private ShareInfo luckyShareInfo;
    @SerializedName("betInfo")
    private BetInfoModel betInfoModel;
    /**
     * Declared after the annotated fields but, like the other flags, read from keys with the same
     * names as the fields.
     */
    private String isSupported;
    private String isOpposed;

    public ShareInfo getLuckyShareInfo() {
        return luckyShareInfo;
    }

    public void setLuckyShareInfo(ShareInfo luckyShareInfo) {
        this.luckyShareInfo = luckyShareInfo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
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

    public BetPlayerListModel getBetPlayerListModel() {
        return betPlayerListModel;
    }

    public void setBetPlayerListModel(BetPlayerListModel betPlayerListModel) {
        this.betPlayerListModel = betPlayerListModel;
    }


    /**
     * Returns the stored list or null; the accessor names keep the spelling supportlList while the
     * JSON key is supportList.
     */
    public List<SupportListModel> getSupportlList() {
        return supportlList;
    }

    public void setSupportlList(List<SupportListModel> supportlList) {
        this.supportlList = supportlList;
    }

    public List<OpposeListModel> getOpposeList() {
        return opposeList;
    }

    public void setOpposeList(List<OpposeListModel> opposeList) {
        this.opposeList = opposeList;
    }

    public String getIsOpposed() {
        return isOpposed;
    }

    public void setIsOpposed(String isOpposed) {
        this.isOpposed = isOpposed;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }
}
