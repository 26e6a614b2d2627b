/*
 * Carries search conditions as one Serializable value whose annotated fields Gson maps to the JSON
 * keys named in their annotations. Every field is a String, and all except cateName start
 * non-null, so a fresh instance writes its annotated keys with empty strings instead of dropping
 * them. Setters store whatever they are given, null included, with no checks and no rules between
 * fields. toString lists every field for logging.
 */
package com.calrezo.buyer.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 所有搜索用到的条件都是其数据成员
 */
public class FilterModel implements Serializable {
    /**
     * filterType is meant to hold one of these; as strings they must be compared with equals, not
     * ==.
     */
    public static final String GLOBAL_FILTER = "0"; // 全站搜索
    public static final String SHOP_FILTER = "1"; // 该店铺下搜索
    public static final String OTHER_FILTER = "2"; // 其他类型

    private String filterType = "0"; // 0 全站， 1 该店铺下
    /**
     * No annotation and no initial value: Gson uses the key "cateName" and, by its default of
     * skipping nulls, leaves it out while unset.
     */
    private String cateName;  // 分类

    @SerializedName("word")
    private String word = ""; // 关键字
    @SerializedName("tagid")
    private String tagid = ""; // 标签
    @SerializedName("storeid")
    private String storeid = ""; // 店铺

    /**
     * The Java name is camel-case but the JSON key is all lowercase, e.g. cateId is written as
     * "cateid"; renaming the field is harmless to JSON, but editing the annotation changes the
     * key.
     */
    @SerializedName("cateid")
    private String cateId = ""; // 一级分类id
    @SerializedName("subcateid")
    private String subcateId = ""; // 二级分类id

    /**
     * Default "6" is sent unchanged whenever no sort is set; the value is stored as a string and
     * never checked here.
     */
    @SerializedName("sort")
    private String sort = "6"; // 排序规则

    /** 从搜索跳转的筛选条件*/
    @SerializedName("filterLowPriceFromPurchase")
    private String filterLowPriceFromPurchase = ""; // 最低价格
    /**
     * Each price bound is a free-form string defaulting to empty; nothing here parses it or checks
     * that the low bound is below the top bound, and the purchase and home pairs are stored
     * independently of each other.
     */
    @SerializedName("filterTopPriceFromPurchase")
    private String filterTopPriceFromPurchase = ""; // 最高价格

    /** 从首页跳转的筛选条件*/
    @SerializedName("filterLowPriceFromHome")
    private String filterLowPriceFromHome = ""; // 最低价格
    @SerializedName("filterTopPriceFromHome")
    private String filterTopPriceFromHome = ""; // 最高价格

    /**
     * The three location ids are independent strings; nothing here clears the city or district
     * when the province changes.
     */
    @SerializedName("filterprovince")
    private String filterProvince = ""; // 省id，发运地点
    @SerializedName("filtercity")
    private String filterCity = ""; // 市id，发运地点
    @SerializedName("filterdistrict")
    private String filterDistrict = ""; // 县id，发运地点
    /**
     * 配送方式
     */
    @SerializedName("filtershipping")
    private String filterShipping = "";

    /**
     * 用户选择的经度
     */
    @SerializedName("longitude")
    private String longitude = "";
    /**
     * 用户选择的纬度
     */
    @SerializedName("latitude")
    private String latitude = "";

    public String getFilterType() {
        return filterType;
    }

    /**
     * Accepts any string, not only the three constants above.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getSubcateId() {
        return subcateId;
    }

    public void setSubcateId(String subcateId) {
        this.subcateId = subcateId;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFilterLowPriceFromPurchase() {
        return filterLowPriceFromPurchase;
    }

    public void setFilterLowPriceFromPurchase(String filterLowPriceFromPurchase) {
        this.filterLowPriceFromPurchase = filterLowPriceFromPurchase;
    }

    public String getFilterTopPriceFromPurchase() {
        return filterTopPriceFromPurchase;
    }

    public void setFilterTopPriceFromPurchase(String filterTopPriceFromPurchase) {
        this.filterTopPriceFromPurchase = filterTopPriceFromPurchase;
    }

    public String getFilterLowPriceFromHome() {
        return filterLowPriceFromHome;
    }

    public void setFilterLowPriceFromHome(String filterLowPriceFromHome) {
        this.filterLowPriceFromHome = filterLowPriceFromHome;
    }

    public String getFilterTopPriceFromHome() {
        return filterTopPriceFromHome;
    }

    public void setFilterTopPriceFromHome(String filterTopPriceFromHome) {
        this.filterTopPriceFromHome = filterTopPriceFromHome;
    }

    public String getFilterProvince() {
        return filterProvince;
    }

    public void setFilterProvince(String filterProvince) {
        this.filterProvince = filterProvince;
    }

    public String getFilterCity() {
        return filterCity;
    }

    public void setFilterCity(String filterCity) {
        this.filterCity = filterCity;
    }

    public String getFilterDistrict() {
        return filterDistrict;
    }

    public void setFilterDistrict(String filterDistrict) {
        this.filterDistrict = filterDistrict;
    }

    public String getFilterShipping() {
        return filterShipping;
    }

    public void setFilterShipping(String filterShipping) {
        this.filterShipping = filterShipping;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Lists all eighteen fields in declaration order, each quoted, so an unset cateName prints as
     * cateName='null' while other unset fields print as ''.
     */
    @Override
    public String toString() {
        return "FilterModel{" +
                "filterType='" + filterType + '\'' +
                ", cateName='" + cateName + '\'' +
                ", word='" + word + '\'' +
                ", tagid='" + tagid + '\'' +
                ", storeid='" + storeid + '\'' +
                ", cateId='" + cateId + '\'' +
                ", subcateId='" + subcateId + '\'' +
                ", sort='" + sort + '\'' +
                ", filterLowPriceFromPurchase='" + filterLowPriceFromPurchase + '\'' +
                ", filterTopPriceFromPurchase='" + filterTopPriceFromPurchase + '\'' +
                ", filterLowPriceFromHome='" + filterLowPriceFromHome + '\'' +
                ", filterTopPriceFromHome='" + filterTopPriceFromHome + '\'' +
                ", filterProvince='" + filterProvince + '\'' +
                ", filterCity='" + filterCity + '\'' +
                ", filterDistrict='" + filterDistrict + '\'' +
                ", filterShipping='" + filterShipping + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
