/*
 * One ad or entry item used across the index sections. It holds an icon id and two icon URLs, text
 * fields, a TargetCondition, a target mode with a URL and parameter content, and sort, version,
 * location and position strings. Every field except targetConditon is a String. Each field has a
 * plain getter/setter pair with no validation, so unset fields read as null. Many section classes
 * in this package hold it singly or in lists.
 */
package com.calrezo.eabuyer.main.model.entity;

import com.calrezo.eacommonframework.push.model.TargetCondition;

public class TabIndexAdvertEntity {
    private String iconId;
    private String iconsUrl;
    private String iconsUrlg;
    /**
     * The field and its accessors are spelled targetConditon, matching AdSchemaEntity.
     */
    private TargetCondition targetConditon;
    /**
     * paramContent, targetMod and targetURL are stored as raw strings; nothing in this class
     * interprets or combines them.
     */
    private String paramContent;
    private String brief;
    private String title;
    private String targetMod;
    private String targetURL;
    /**
     * sortid and version are strings, so ordering by them numerically needs the caller to parse
     * them.
     */
    private String sortid;
    private String version;
    /**
     * locationEnDes and modulePosition are free strings; no set of allowed values is defined here.
     */
    private String locationEnDes;
    private String modulePosition;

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


    public TargetCondition getTargetConditon() {
        return targetConditon;
    }

    public void setTargetConditon(TargetCondition targetConditon) {
        this.targetConditon = targetConditon;
    }

    public String getParamContent() {
        return paramContent;
    }

    public void setParamContent(String paramContent) {
        this.paramContent = paramContent;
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


    public String getTargetMod() {
        return targetMod;
    }

    public void setTargetMod(String targetMod) {
        this.targetMod = targetMod;
    }


    public String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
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

    public String getLocationEnDes() {
        return locationEnDes;
    }

    public void setLocationEnDes(String locationEnDes) {
        this.locationEnDes = locationEnDes;
    }

    public String getModulePosition() {
        return modulePosition;
    }

    public void setModulePosition(String modulePosition) {
        this.modulePosition = modulePosition;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order. Strings are quoted, targetConditon
        // prints through its own toString, and nulls print as null.
        return "TabIndexAdvertEntity{" +
                "iconId='" + iconId + '\'' +
                ", iconsUrl='" + iconsUrl + '\'' +
                ", iconsUrlg='" + iconsUrlg + '\'' +
                ", targetConditon=" + targetConditon +
                ", paramContent='" + paramContent + '\'' +
                ", brief='" + brief + '\'' +
                ", title='" + title + '\'' +
                ", targetMod='" + targetMod + '\'' +
                ", targetURL='" + targetURL + '\'' +
                ", sortid='" + sortid + '\'' +
                ", version='" + version + '\'' +
                ", locationEnDes='" + locationEnDes + '\'' +
                ", modulePosition='" + modulePosition + '\'' +
                '}';
    }
}
