/*
 * Holds the home-page payload that Gson reads from JSON: two lists of JumpModel entries, one list
 * of CategoryGoodsListModel and three string values for message state and counts. No field has an
 * initial value, so any key missing from the JSON leaves its field null, and callers must
 * null-check the lists before iterating. Getters return the stored list itself, so changes made
 * through them change this model.
 */
package com.calrezo.buyer.common.model;

import com.google.gson.annotations.SerializedName;
import com.calrezo.buyer.goods.model.CategoryGoodsListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据实体
 */

public class IndexModel implements Serializable {
    @SerializedName(value = "promoGoodsList")
    private List<JumpModel> promoGoodsList;
    @SerializedName(value = "cateGoodsList")
    private List<CategoryGoodsListModel> categoryGoodsList;
    @SerializedName(value = "hotBannerList")
    private List<JumpModel> hotBannerList;
    /**
     * A string, not a boolean; the values it may hold are not defined here.
     */
    @SerializedName(value = "hasNewMsg")
    private String hasNewMsg;
    /**
     * Counts are kept as strings and must be parsed before arithmetic; a missing key leaves them
     * null.
     */
    @SerializedName(value = "totalCount")
    private String totalCount;
    @SerializedName(value = "unreadCount")
    private String unreadCount;

    public List<JumpModel> getPromoGoodsList() {
        return promoGoodsList;
    }

    public void setPromoGoodsList(List<JumpModel> promoGoodsList) {
        this.promoGoodsList = promoGoodsList;
    }

    public List<CategoryGoodsListModel> getCategoryGoodsList() {
        return categoryGoodsList;
    }

    public void setCategoryGoodsList(List<CategoryGoodsListModel> categoryGoodsList) {
        this.categoryGoodsList = categoryGoodsList;
    }

    public List<JumpModel> getHotBannerList() {
        return hotBannerList;
    }

    public void setHotBannerList(List<JumpModel> hotBannerList) {
        this.hotBannerList = hotBannerList;
    }

    public String getHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(String hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Quotes hasNewMsg but prints totalCount and unreadCount unquoted, so a missing count shows as
     * totalCount=null; each list prints through its elements' own toString.
     */
    @Override
    public String toString() {
        return "IndexModel{" +
                "promoGoodsList=" + promoGoodsList +
                ", categoryGoodsList=" + categoryGoodsList +
                ", hotBannerList=" + hotBannerList +
                ", hasNewMsg='" + hasNewMsg + '\'' +
                ", totalCount=" + totalCount +
                ", unreadCount=" + unreadCount +
                '}';
    }
}
