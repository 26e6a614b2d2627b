/*
 * Holds one brand's id, name, logo reference and category id as plain strings with getter and
 * setter pairs. Nothing is validated, and each field is null until set. The category link is only
 * an id, so resolving the category is left to the reader.
 */
package com.calrezo.eabuyer.goods.model.entity;

/**
 * 推荐品牌：品牌标识、名称、logo 和所属分类
 */
public class BrandEntity {

    private String brandId;
    private String brandName;
    private String brandLogo;
    private String cateId;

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

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
