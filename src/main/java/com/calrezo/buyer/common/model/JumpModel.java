/*
 * Describes one entry with an image URL, title, brief text and a nested TargetConditonModel,
 * filled by Gson from JSON and held by IndexModel in its promo and banner lists. The numeric
 * fields are primitives, so a key missing from the JSON leaves them 0 rather than null, while the
 * String fields and targetConditon stay null. The nested type is also Serializable, so the whole
 * entry can be serialized together.
 */
package com.calrezo.buyer.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页轮播图实体
 */

public class JumpModel implements Serializable {
    /**
     * A long, so ids beyond the int range still fit.
     */
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "index")
    private int index;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "picUrl")
    private String picUrl;
    @SerializedName(value = "resource")
    private int resource;
    @SerializedName(value = "brief")
    private String brief;
    /**
     * The annotation must match the JSON key exactly, spelling included, or Gson leaves this field
     * null.
     */
    @SerializedName(value = "targetConditon")
    private TargetConditonModel targetConditon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public TargetConditonModel getTargetConditon() {
        return targetConditon;
    }

    public void setTargetConditon(TargetConditonModel targetConditon) {
        this.targetConditon = targetConditon;
    }

    /**
     * resource is an int but is printed inside quotes like the string fields, e.g. resource='0'
     * for a default instance.
     */
    @Override
    public String toString() {
        return "JumpModel{" +
                "id=" + id +
                ", index=" + index +
                ", title='" + title + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", resource='" + resource + '\'' +
                ", brief='" + brief + '\'' +
                ", targetConditon=" + targetConditon +
                '}';
    }
}
