/*
 * Holds the corporate-life section of the index data: a join flag, a title, logo and guide URLs,
 * one ad and a list of recommended forum entries. TabIndexEntity reaches it as corpLife.
 * NeighborhoodLifeEntity has the same layout without the forum list.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

/**
 * 描述:企业服务
 */

public class CorporateLifeEntity {
    /**
     * isJoined is a string, not a boolean, so callers compare its text.
     */
    private String isJoined;
    private String title;
    private String logoUrl;
    private String guideUrl;
    private TabIndexAdvertEntity corpAd;
    /**
     * Null until set, like every field here.
     */
    private List<CorporateNoticeForumEntity >forumsRecommend;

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

    public TabIndexAdvertEntity getCorpAd() {
        return corpAd;
    }

    public void setCorpAd(TabIndexAdvertEntity corpAd) {
        this.corpAd = corpAd;
    }

    public List<CorporateNoticeForumEntity> getForumsRecommend() {
        return forumsRecommend;
    }

    public void setForumsRecommend(List<CorporateNoticeForumEntity> forumsRecommend) {
        this.forumsRecommend = forumsRecommend;
    }

    @Override
    public String toString() {
        // String fields are quoted, nested objects print through their own toString, and null
        // fields print as null.
        return "CorporateLifeEntity{" +
                "isJoined='" + isJoined + '\'' +
                ", title='" + title + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", guideUrl='" + guideUrl + '\'' +
                ", corpAd=" + corpAd +
                ", forumsRecommend=" + forumsRecommend +
                '}';
    }
}
