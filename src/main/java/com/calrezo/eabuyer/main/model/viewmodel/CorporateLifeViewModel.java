/*
 * Holds the corporate-life section: a String join flag, a title, logo and guide links, one advert,
 * and a list of recommended forum entries. It is Serializable, so the nested advert and forum
 * types must also serialize for Java serialization to succeed.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.io.Serializable;
import java.util.List;

public class CorporateLifeViewModel implements Serializable {
    /**
     * The join state is text, so callers compare String values, and it is null until set.
     */
    private String isJoined;
    private String title;
    private String logoUrl;
    private String guideUrl;
    private TabIndexAdvertViewModel corpAd;
    /**
     * Elements are CorporateNoticeForumViewModel; the list is null until the setter is called, so
     * callers check for null before iterating.
     */
    private List<CorporateNoticeForumViewModel> forumsRecommend;

    public String getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(String isJoined) {
        this.isJoined = isJoined;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public TabIndexAdvertViewModel getCorpAd() {
        return corpAd;
    }

    public void setCorpAd(TabIndexAdvertViewModel corpAd) {
        this.corpAd = corpAd;
    }

    public List<CorporateNoticeForumViewModel> getForumsRecommend() {
        return forumsRecommend;
    }

    public void setForumsRecommend(List<CorporateNoticeForumViewModel> forumsRecommend) {
        this.forumsRecommend = forumsRecommend;
    }

    /**
     * Nested objects are printed through their own toString, so the advert and the whole forum
     * list appear in full; unset fields print as null.
     */
    @Override
    public String toString() {
        return "CorporateLifeViewModel{" +
                "isJoined='" + isJoined + '\'' +
                ", title='" + title + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", guideUrl='" + guideUrl + '\'' +
                ", corpAd=" + corpAd +
                ", forumsRecommend=" + forumsRecommend +
                '}';
    }
}
