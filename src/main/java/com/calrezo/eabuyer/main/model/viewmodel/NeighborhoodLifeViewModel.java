/*
 * Holds the neighborhood-life section: a String join flag, a title, guide and logo links, and one
 * advert. This class does not implement Serializable, so Java serialization of it fails even
 * though its advert type is serializable.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

public class NeighborhoodLifeViewModel {
    /**
     * The join state is text, not a boolean, so any check compares String values.
     */
    private String isJoined;
    private String title;
    private String guideUrl;
    private String logoUrl;
    /**
     * A single advert entry rather than a list; it is null until set.
     */
    private TabIndexAdvertViewModel commuAd;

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

    public TabIndexAdvertViewModel getCommuAd() {
        return commuAd;
    }

    public void setCommuAd(TabIndexAdvertViewModel commuAd) {
        this.commuAd = commuAd;
    }

    /**
     * The advert is printed through TabIndexAdvertViewModel's own toString, so its full field list
     * is embedded in this text.
     */
    @Override
    public String toString() {
        return "NeighborhoodLifeViewModel{" +
                "isJoined='" + isJoined + '\'' +
                ", title='" + title + '\'' +
                ", guideUrl='" + guideUrl + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", commuAd=" + commuAd +
                '}';
    }
}
