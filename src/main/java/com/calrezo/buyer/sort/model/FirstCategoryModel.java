/*
 * Describes a top-level category as Gson maps it from JSON, together with its child categories,
 * each a SecondaryCategoryModel. The annotations fix the JSON key of every field, so renaming a
 * Java field leaves the wire format unchanged. Accessors only store and return references, and
 * toString renders every field plus the child list for logging.
 */
package com.calrezo.buyer.sort.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一级分类
 */

public class FirstCategoryModel {

    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("cateName")
    private String cateName;
    @SerializedName("cateDesc")
    private String cateDesc;
    @SerializedName("logoUrlS")
    private String logoUrlS;
    /**
     * The three Reverse fields read keys ending in "g" (logoUrlSg, logoUrlMg, logoUrlLg), so
     * unlike the other fields their Java names differ from their JSON names; renaming a key on
     * either side alone leaves the field null after parsing.
     */
    @SerializedName("logoUrlSg")
    private String logoUrlSReverse;
    @SerializedName("logoUrlM")
    private String logoUrlM;
    @SerializedName("logoUrlMg")
    private String logoUrlMReverse;
    @SerializedName("logoUrlL")
    private String logoUrlL;
    @SerializedName("logoUrlLg")
    private String logoUrlLReverse;
    @SerializedName("bannerUrl")
    private String bannerUrl;
    /**
     * Keeps the children in the order of the JSON array, and stays null when the JSON has no
     * "subList", since Gson leaves absent fields at their default.
     */
    @SerializedName("subList")
    private List<SecondaryCategoryModel> subList;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLogoUrlSReverse() {
        return logoUrlSReverse;
    }

    public void setLogoUrlSReverse(String logoUrlSReverse) {
        this.logoUrlSReverse = logoUrlSReverse;
    }

    public String getLogoUrlMReverse() {
        return logoUrlMReverse;
    }

    public void setLogoUrlMReverse(String logoUrlMReverse) {
        this.logoUrlMReverse = logoUrlMReverse;
    }

    public String getLogoUrlLReverse() {
        return logoUrlLReverse;
    }

    public void setLogoUrlLReverse(String logoUrlLReverse) {
        this.logoUrlLReverse = logoUrlLReverse;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getCateDesc() {
        return cateDesc;
    }

    public void setCateDesc(String cateDesc) {
        this.cateDesc = cateDesc;
    }

    public String getLogoUrlS() {
        return logoUrlS;
    }

    public void setLogoUrlS(String logoUrlS) {
        this.logoUrlS = logoUrlS;
    }

    public String getLogoUrlM() {
        return logoUrlM;
    }

    public void setLogoUrlM(String logoUrlM) {
        this.logoUrlM = logoUrlM;
    }

    public String getLogoUrlL() {
        return logoUrlL;
    }

    public void setLogoUrlL(String logoUrlL) {
        this.logoUrlL = logoUrlL;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this model.
     */
    public List<SecondaryCategoryModel> getSubList() {
        return subList;
    }

    public void setSubList(List<SecondaryCategoryModel> subList) {
        this.subList = subList;
    }

    @Override
    public String toString() {
        // subList is concatenated through List.toString, and SecondaryCategoryModel has no
        // toString of its own, so each child prints as its class name and hash rather than its
        // fields; null fields print as "null".
        return "FirstCategoryModel{" +
                "categoryId='" + categoryId + '\'' +
                ", cateName='" + cateName + '\'' +
                ", cateDesc='" + cateDesc + '\'' +
                ", logoUrlS='" + logoUrlS + '\'' +
                ", logoUrlSReverse='" + logoUrlSReverse + '\'' +
                ", logoUrlM='" + logoUrlM + '\'' +
                ", logoUrlMReverse='" + logoUrlMReverse + '\'' +
                ", logoUrlL='" + logoUrlL + '\'' +
                ", logoUrlLReverse='" + logoUrlLReverse + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", subList=" + subList +
                '}';
    }
}
