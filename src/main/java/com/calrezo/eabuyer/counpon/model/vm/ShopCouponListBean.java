/*
 * Serializable response bean for one page of coupon shops, with description, total and an int
 * last-page flag.
 */
package com.calrezo.eabuyer.counpon.model.vm;

import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCouponListBean implements Serializable {
    public List<NearByShopVM> shopList;
    public String couponDesc;
    public int total;
    public int isLastPage;

    /**
     * Starts shopList empty so a freshly constructed instance holds a non-null list.
     */
    public ShopCouponListBean() {
        shopList = new ArrayList<>();
    }
}
