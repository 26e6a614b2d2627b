/*
 * Mutable data holder for one ad placement: image URLs, text, timing and ordering strings, a
 * TargetCondition and an optional list of GoodsBasicSchema items. Every field is a plain
 * getter/setter pair with no validation, so unset fields read as null. HomeDataEntity holds two
 * instances of it, as sbcData and popupData.
 */
package com.calrezo.eabuyer.main.model.entity;

import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.List;

public class AdSchemaEntity {
    private String adverId;
    private String iconId;
    /**
     * Two icon URLs are held side by side, iconsUrl and iconsUrlg; nothing here chooses between
     * them.
     */
    private String iconsUrl;
    private String iconsUrlg;
    private String brief;
    /**
     * startTime and endTime are kept as raw strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String statusDesc;
    private String title;
    /**
     * sortid and version are strings too, so any numeric ordering is up to the reader.
     */
    private String sortid;
    private String version;
    private String modulePosition;
    /**
     * The field and its accessors keep the spelling targetConditon, as getTargetConditon and
     * setTargetConditon.
     */
    private TargetCondition targetConditon;
    private String adtag;
    /**
     * Null until set. The getter returns the stored list itself, so a caller who changes that list
     * changes this entity.
     */
    private List<GoodsBasicSchema> goodsList;

    public List<GoodsBasicSchema> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBasicSchema> goodsList) {
        this.goodsList = goodsList;
    }

    public String getAdverId() {
        return adverId;
    }

    public void setAdverId(String adverId) {
        this.adverId = adverId;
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

    public TargetCondition getTargetConditon() {
        return targetConditon;
    }

    public void setTargetConditon(TargetCondition targetConditon) {
        this.targetConditon = targetConditon;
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

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getAdtag() {
        return adtag;
    }

    public void setAdtag(String adtag) {
        this.adtag = adtag;
    }
}
