/*
 * Wraps the list of brands being shown; the setter stores the caller's list reference, so later
 * changes to that list show through getBrandList.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import java.util.List;

public class BrandListViewModel{
    private List<BrandViewModel> brandList;//正在展示的品牌列表

    public List<BrandViewModel> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandViewModel> brandList) {
        this.brandList = brandList;
    }


    @Override
    public String toString() {
        return "BrandListEntity{" +
                "brandList=" + brandList +
                '}';
    }
}
