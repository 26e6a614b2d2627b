/*
 * One enterprise-life post as the page shows it: title, content, logo, photos, publish date and
 * name, target URL, view count and recommend flag, all as Strings that setters store and getters
 * return unchanged.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

/**
 * 企业生活推荐帖子
 */
public class CorporateNoticeForumViewModel {

    private String title;
    private String content;
    private String logoUrl;
    /**
     * A single String, not a list, so several photos would have to be encoded in one text value
     * that the caller splits.
     */
    private String photos;
    /**
     * Date is kept as text; no parsing or formatting happens here.
     */
    private String publishDate;
    private String publishName;
    private String targetUrl;
    /**
     * View count is text, so displaying it needs no conversion but comparing it numerically does.
     */
    private String viewNum;
    /**
     * Flag kept as text; the caller decides which value means recommended.
     */
    private String isRecommend;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }
}
