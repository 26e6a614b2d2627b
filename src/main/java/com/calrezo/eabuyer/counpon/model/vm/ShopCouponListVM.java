package com.calrezo.eabuyer.counpon.model.vm;

import java.util.List;

/**
 * One page of shops where a coupon can be used, as ShopCouponListFunction fills it.
 */
public class ShopCouponListVM {

    public String couponDesc;
    public boolean isLastPage;
    public int total;
    public List<ShopCouponItemBean> shopItemBeanList;

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ShopCouponItemBean> getShopItemBeanList() {
        return shopItemBeanList;
    }
}
