package com.calrezo.eabuyer.counpon.model.vm;

import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;

import java.util.List;

/**
 * Response for one page of coupon goods, with the coupon text and total.
 */
public class CouponGoodsListBean {
    public String couponDesc;
    public List<GoodsBasicSchema> goodsList;
    public int isLastPage;
    public int total;
}
