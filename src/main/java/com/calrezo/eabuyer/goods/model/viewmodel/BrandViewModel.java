/*
 * Holds the id, name, logo and category id of one brand for display; it is filled either field by
 * field through its setters or all at once from a BrandEntity by the copying constructor.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import com.calrezo.eabuyer.goods.model.entity.BrandEntity;

/**
 * 品牌视图模型
 */
public class BrandViewModel {

    private String brandId;
    private String brandName;
    private String brandLogo;
    private String cateId;

    /**
     * The no-argument form leaves every field null until a setter runs.
     */
    public BrandViewModel() {
    }

    /**
     * Copies the four values from brandEntity one to one; brandEntity must not be null, or the
     * first getter call throws NullPointerException.
     */
    public BrandViewModel(BrandEntity brandEntity) {
        this.brandId = brandEntity.getBrandId();
        this.brandName = brandEntity.getBrandName();
        this.brandLogo = brandEntity.getBrandLogo();
        this.cateId = brandEntity.getCateId();
    }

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
