/*
 * Holds the parameters for one paged, filtered coupon-goods list query as public mutable fields
 * with matching getters and setters. Every field starts non-null: page size 20, page 1, a fixed
 * coupon id and empty strings for keyword, order and each filter, so an unset parameter reads back
 * as an empty string rather than null.
 */
package com.calrezo.eabuyer.counpon.util;

public class CouponGoodsListReqParam {
    /**
     * Page size defaults to 20; getPageSize and setPageSize read and write this field despite the
     * different capitalisation.
     */
    public int pagesize = 20;
    /**
     * Starts at page 1; getPageNum and setPageNum access this field.
     */
    public int pagenum = 1;
    public String keyword = "";
    public String order = "";
    /**
     * Fixed default coupon id, kept unless setCouponId replaces it.
     */
    public String couponId = "10021";


    // 分類
    public String categoryid = ""; // 選擇的分類
    public String subcategoryid = ""; // 選擇的細分類
    public String filterlowprice = ""; // 最低價格
    public String filtertop = ""; // 最高價格
    public String filterprovince = ""; // 省份
    public String filtercity = ""; // 城市
    public String filtershipping = ""; //  1-包郵    2-不包郵

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getSubcategoryid() {
        return subcategoryid;
    }

    public void setSubcategoryid(String subcategoryid) {
        this.subcategoryid = subcategoryid;
    }

    public String getFilterlowprice() {
        return filterlowprice;
    }

    public void setFilterlowprice(String filterlowprice) {
        this.filterlowprice = filterlowprice;
    }

    public String getFiltertop() {
        return filtertop;
    }

    public void setFiltertop(String filtertop) {
        this.filtertop = filtertop;
    }

    public String getFilterprovince() {
        return filterprovince;
    }

    public void setFilterprovince(String filterprovince) {
        this.filterprovince = filterprovince;
    }

    public String getFiltercity() {
        return filtercity;
    }

    public void setFiltercity(String filtercity) {
        this.filtercity = filtercity;
    }

    public String getFiltershipping() {
        return filtershipping;
    }

    public void setFiltershipping(String filtershipping) {
        this.filtershipping = filtershipping;
    }

    /**
     * Because the fields are public, callers can bypass these accessors and write the fields
     * directly with the same effect.
     */
    public int getPageSize() {
        return pagesize;
    }

    public void setPageSize(int pageSize) {
        this.pagesize = pageSize;
    }

    public int getPageNum() {
        return pagenum;
    }

    public void setPageNum(int pageNum) {
        this.pagenum = pageNum;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
