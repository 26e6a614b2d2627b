/*
 * Holds the neighborhood-life section: a join flag, a title, guide and logo URLs and a single ad,
 * reached as TabIndexEntity.commuLife. It mirrors CorporateLifeEntity without the forum list.
 */
package com.calrezo.eabuyer.main.model.entity;

/**
 * 描述:邻里生活
 */

public class NeighborhoodLifeEntity {
    /**
     * isJoined is text, not a boolean, so compare its string value.
     */
    private String isJoined;
    private String title;
    private String guideUrl;
    private String logoUrl;
    /**
     * The single ad uses TabIndexAdvertEntity, the same item type as most other index sections.
     */
    private TabIndexAdvertEntity commuAd;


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

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public TabIndexAdvertEntity getCommuAd() {
        return commuAd;
    }

    public void setCommuAd(TabIndexAdvertEntity commuAd) {
        this.commuAd = commuAd;
    }

    @Override
    public String toString() {
        // Strings print in single quotes, commuAd prints through TabIndexAdvertEntity.toString,
        // and unset fields print as null.
        return "NeighborhoodLifeEntity{" +
                "isJoined='" + isJoined + '\'' +
                ", title='" + title + '\'' +
                ", guideUrl='" + guideUrl + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", commuAd=" + commuAd +
                '}';
    }
}
