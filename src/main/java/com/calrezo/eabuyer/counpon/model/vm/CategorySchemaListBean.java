package com.calrezo.eabuyer.counpon.model.vm;

import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponClassifyViewModel;

import java.util.List;

/**
 * Response wrapper for the coupon goods classify tab list.
 */
public class CategorySchemaListBean {
    public List<GoodsCouponClassifyViewModel> list;
}
