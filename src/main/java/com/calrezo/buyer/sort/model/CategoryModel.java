/*
 * A serializable category record holding an id, a display name, three logo URLs and a banner URL,
 * each read and written through plain getters and setters that store whatever they are given
 * without checks.
 */
package com.calrezo.buyer.sort.model;

import java.io.Serializable;

public class CategoryModel implements Serializable{
    /**
     * Only categoryId has an initial value, so it is non-null on a fresh instance while the other
     * five fields stay null until set.
     */
    private String categoryId ="";
    private String cateName;
    private String logoUrls;
    private String logoUrlm;
    private String logoUrll;
    private String bannerUrl;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getLogoUrls() {
        return logoUrls;
    }

    public void setLogoUrls(String logoUrls) {
        this.logoUrls = logoUrls;
    }

    public String getLogoUrlm() {
        return logoUrlm;
    }

    public void setLogoUrlm(String logoUrlm) {
        this.logoUrlm = logoUrlm;
    }

    public String getLogoUrll() {
        return logoUrll;
    }

    public void setLogoUrll(String logoUrll) {
        this.logoUrll = logoUrll;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
