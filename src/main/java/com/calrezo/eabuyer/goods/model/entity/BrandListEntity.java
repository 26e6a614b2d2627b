/*
 * Wraps the brand list of one response. Its items are typed as BrandViewModel, not as an entity
 * class, and the list is null until set.
 */
package com.calrezo.eabuyer.goods.model.entity;

import com.calrezo.eabuyer.goods.model.viewmodel.BrandViewModel;

import java.util.List;

/**
 * 品牌列表（/newbuyer/33/goods/brandlist.do）
 */
public class BrandListEntity {

    private List<BrandViewModel> brandList;

    public List<BrandViewModel> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandViewModel> brandList) {
        this.brandList = brandList;
    }
}
