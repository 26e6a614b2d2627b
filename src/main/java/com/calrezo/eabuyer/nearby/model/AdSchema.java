/*
 * Serializable record of one advertisement as read from JSON by Gson: identifiers, icon URLs,
 * texts, sort and position values, a start/end window, a status text, a TargetCondition and a list
 * of GoodsBasic. Every value, including times and sort id, is kept as the raw string from the
 * payload. NearbyShopResult.convertNearbyShopResultVm reads its icon URL and status text and also
 * keeps the whole object on each AdsVm it builds. Java serialization of an instance also needs
 * TargetCondition, GoodsBasic and the list in goodsList to be serializable.
 */
package com.calrezo.eabuyer.nearby.model;

import com.google.gson.annotations.SerializedName;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdSchema implements Serializable {
    /**
     * Gson fills this field from the JSON key adverId, not adsId.
     */
    @SerializedName("adverId")
    private String adsId;
    private String iconId;
    private String iconsUrl;
    private String iconsUrlg;
    private String brief;
    private String title;
    private String paramContent;
    private String sortid;
    private String version;
    private String modulePosition;
    private String startTime;
    private String endTime;
    private String statusDesc;
    /**
     * Gson matches the key spelled targetConditon exactly, so the Java field name can differ from
     * it.
     */
    @SerializedName("targetConditon")
    private TargetCondition targetCondition;
    /**
     * Starts as an empty list, so getGoodsList returns a list rather than null unless setGoodsList
     * or the JSON put null here.
     */
    private List<GoodsBasic> goodsList = new ArrayList<>();

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getIconsUrl() {
        return iconsUrl;
    }

    public void setIconsUrl(String iconsUrl) {
        this.iconsUrl = iconsUrl;
    }

    public String getIconsUrlg() {
        return iconsUrlg;
    }

    public void setIconsUrlg(String iconsUrlg) {
        this.iconsUrlg = iconsUrlg;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParamContent() {
        return paramContent;
    }

    public void setParamContent(String paramContent) {
        this.paramContent = paramContent;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModulePosition() {
        return modulePosition;
    }

    public void setModulePosition(String modulePosition) {
        this.modulePosition = modulePosition;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the field itself, so changes by the caller alter this record's list.
     */
    public List<GoodsBasic> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBasic> goodsList) {
        this.goodsList = goodsList;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public TargetCondition getTargetCondition() {
        return targetCondition;
    }

    public void setTargetCondition(TargetCondition targetCondition) {
        this.targetCondition = targetCondition;
    }
}
