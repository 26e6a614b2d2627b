/*
 * Brand returned by the keyword search.
 */
package com.calrezo.eabuyer.search.model;

/**
 * 按关键字查到的品牌（/newbuyer/33/goods/brandListBykeyword.do）
 */
public class BrandEntity {

    /**
     * Kept as the String id, with no conversion.
     */
    private String brandId;
    private String brandName;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
