/*
 * Data holder for one category: id, name, description, several logo URL fields, a banner URL, and
 * nested lists of SubClassifyEntity and BrandEntity. HotClassifyFunction reads the two lists to
 * build view models and accepts either one being null. toString prints every field, including the
 * nested lists through their own toString.
 */
package com.calrezo.eabuyer.goods.model.entity;

import java.util.List;

/**
 * 全部分类实体类
 *
 */

public class ClassifyEntity {

    private String cateId;
    private String cateName;
    private String cateDesc;
    private String logoUrlS;
    private String logoUrlSg;
    private String logoUrlM;
    private String logoUrlMg;
    private String logoUrlL;
    private String logoUrlLg;
    private String bannerUrl;
    /**
     * May be null; HotClassifyFunction then gives the category view model an empty sub-category
     * list.
     */
    private List<SubClassifyEntity> subList;
    /**
     * May be null, with the same empty-list result for brands.
     */
    private List<BrandEntity> brandList;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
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

    public String getLogoUrlSg() {
        return logoUrlSg;
    }

    public void setLogoUrlSg(String logoUrlSg) {
        this.logoUrlSg = logoUrlSg;
    }

    public String getLogoUrlM() {
        return logoUrlM;
    }

    public void setLogoUrlM(String logoUrlM) {
        this.logoUrlM = logoUrlM;
    }

    public String getLogoUrlMg() {
        return logoUrlMg;
    }

    public void setLogoUrlMg(String logoUrlMg) {
        this.logoUrlMg = logoUrlMg;
    }

    public String getLogoUrlL() {
        return logoUrlL;
    }

    public void setLogoUrlL(String logoUrlL) {
        this.logoUrlL = logoUrlL;
    }

    public String getLogoUrlLg() {
        return logoUrlLg;
    }

    public void setLogoUrlLg(String logoUrlLg) {
        this.logoUrlLg = logoUrlLg;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this entity.
     */
    public List<SubClassifyEntity> getSubList() {
        return subList;
    }

    /**
     * Keeps the given reference as is; null is accepted.
     */
    public void setSubList(List<SubClassifyEntity> subList) {
        this.subList = subList;
    }

    /**
     * Returned as stored, possibly null.
     */
    public List<BrandEntity> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandEntity> brandList) {
        this.brandList = brandList;
    }


    /**
     * String fields are wrapped in single quotes, nested lists print through the list's own
     * toString, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "ClassifyEntity{" +
                "cateId='" + cateId + '\'' +
                ", cateName='" + cateName + '\'' +
                ", cateDesc='" + cateDesc + '\'' +
                ", logoUrlS='" + logoUrlS + '\'' +
                ", logoUrlSg='" + logoUrlSg + '\'' +
                ", logoUrlM='" + logoUrlM + '\'' +
                ", logoUrlMg='" + logoUrlMg + '\'' +
                ", logoUrlL='" + logoUrlL + '\'' +
                ", logoUrlLg='" + logoUrlLg + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", subList=" + subList +
                ", brandList=" + brandList +
                '}';
    }
}
