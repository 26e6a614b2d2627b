/*
 * Holds the promotion texts for a self-run goods detail page, grouped by promotion kind. Single
 * headings are strings and multi-line details are lists of strings. No field is initialised, so
 * each getter returns null when its value was never set, and callers must check before iterating a
 * list. The class has only accessors and no logic, so it never decides which promotion is shown.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

import java.util.List;

/**
 * 自主商品详情附加信息model实体
 */
public class PlatFormGoodsDetailExtraEntity {
    /**
     * 1.满赠:fullReduceTitle，fullReduceInfo，winFullReduceTime
     * 2.节日专享:holidayTitle
     * 3.专享价/限时折扣:epTitle，winEpTitle，epTag
     * 4.折扣:discountTitle，winDiscountTitle，discountDesc
     * 5.秒杀:secKillDesTitle
     * 6.满减:fullReduceDesc
     * 7.红包:couponInfo*/
    private String fullReduceTitle;
    private List<String> fullReduceInfo;//满赠集合
    private String winFullReduceTime;

    private String holidayTitle;//节日专享
    private String epTitle;//专享价/限时折扣
    private String discountTitle;//折扣
    /**
     * Each win-prefixed title is a separate string next to its plain title; nothing here derives
     * one from the other or keeps them in step.
     */
    private String winEpTitle;
    private String winDiscountTitle;
    private List<String> secKillDesTitle;//秒杀
    private List<String> fullReduceDesc;//满减集合
    private List<String> couponInfo;//红包集合
    /**
     * limitBuyTitle and limitBuyDesc follow the same title-plus-lines pattern as the groups above
     * but are not part of that list.
     */
    private List<String> limitBuyDesc;
    private String limitBuyTitle;

    /**
     * The lines for the discount group, whose titles are held separately in discountTitle and
     * winDiscountTitle.
     */
    private List<String> discountDesc;

    public List<String> getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(List<String> discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getEpTag() {
        return epTag;
    }

    public void setEpTag(String epTag) {
        this.epTag = epTag;
    }

    /**
     * Declared below its accessors; where a field is declared has no effect on access or on
     * mapping by name.
     */
    private String epTag;//专享价标签

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
    }

    public List<String> getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(List<String> fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
    }

    public String getWinFullReduceTime() {
        return winFullReduceTime;
    }

    public void setWinFullReduceTime(String winFullReduceTime) {
        this.winFullReduceTime = winFullReduceTime;
    }

    public String getHolidayTitle() {
        return holidayTitle;
    }

    public void setHolidayTitle(String holidayTitle) {
        this.holidayTitle = holidayTitle;
    }

    public String getEpTitle() {
        return epTitle;
    }

    public void setEpTitle(String epTitle) {
        this.epTitle = epTitle;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getWinEpTitle() {
        return winEpTitle;
    }

    public void setWinEpTitle(String winEpTitle) {
        this.winEpTitle = winEpTitle;
    }

    public String getWinDiscountTitle() {
        return winDiscountTitle;
    }

    public void setWinDiscountTitle(String winDiscountTitle) {
        this.winDiscountTitle = winDiscountTitle;
    }

    public List<String> getSecKillDesTitle() {
        return secKillDesTitle;
    }

    public void setSecKillDesTitle(List<String> secKillDesTitle) {
        this.secKillDesTitle = secKillDesTitle;
    }

    public List<String> getFullReduceDesc() {
        return fullReduceDesc;
    }

    public void setFullReduceDesc(List<String> fullReduceDesc) {
        this.fullReduceDesc = fullReduceDesc;
    }

    public List<String> getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(List<String> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getLimitBuyTitle() {
        return limitBuyTitle;
    }

    public void setLimitBuyTitle(String limitBuyTitle) {
        this.limitBuyTitle = limitBuyTitle;
    }

    public List<String> getLimitBuyDesc() {
        return limitBuyDesc;
    }

    public void setLimitBuyDesc(List<String> limitBuyDesc) {
        this.limitBuyDesc = limitBuyDesc;
    }
}
