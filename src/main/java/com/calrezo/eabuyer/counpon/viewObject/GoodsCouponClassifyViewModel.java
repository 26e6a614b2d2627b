/*
 * Extends a category view model with a selection flag and a list of subcategory copies that carry
 * their own selection state. The copies are built lazily from the inherited sub list on the first
 * getter call that finds something to copy.
 */
package com.calrezo.eabuyer.counpon.viewObject;

import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SubClassifyViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目的父类数据模型
 */
public class GoodsCouponClassifyViewModel extends ClassifyViewModel {


    /**
     * Public selection flag for this category tab, read and written directly with no change
     * notification.
     */
    public boolean isSelected;

    private List<GoodsCouponSubClassifyViewModel> subGoodsCouponList= new ArrayList<>();

    /**
     * 获取子类目
     */
    public List<GoodsCouponSubClassifyViewModel> getSubGoodsCouponList() {
        // The copy runs only while the cached list is empty, so the first non-empty result is
        // reused; if getSubList() is null or empty, each call retries and returns the empty list.
        if (subGoodsCouponList.isEmpty()) {
            List<SubClassifyViewModel> list = getSubList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    SubClassifyViewModel original = list.get(i);
                    // Each copy is built field by field, so its selection state is separate from
                    // the source item and starts false.
                    GoodsCouponSubClassifyViewModel copy = new GoodsCouponSubClassifyViewModel();

                    copy.setLogoUrlL(original.getLogoUrlL());
                    copy.setLogoUrlM(original.getLogoUrlM());
                    copy.setLogoUrlS(original.getLogoUrlS());
                    copy.setSubCateId(original.getSubCateId());
                    copy.setSubCateName(original.getSubCateName());
                    subGoodsCouponList.add(copy);
                }
            }
        }
        return subGoodsCouponList;
    }

    /**
     * Setting a list replaces any built copies; passing an empty list lets the next getter call
     * rebuild it from getSubList().
     */
    public void setSubGoodsCouponList(List<GoodsCouponSubClassifyViewModel> subGoodsCouponList) {
        this.subGoodsCouponList = subGoodsCouponList;
    }
}
