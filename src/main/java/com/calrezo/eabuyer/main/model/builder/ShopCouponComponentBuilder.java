/*
 * Takes a shop's coupon list and puts it in a Bundle under "coupon_key", which is the same key
 * ShopCouponFragment reads its coupon arguments from; a null list is ignored.
 */
package com.calrezo.eabuyer.main.model.builder;

import android.os.Bundle;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.main.view.interfaces.SupplierShopDetailView;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;

import java.util.ArrayList;

public class ShopCouponComponentBuilder implements IComponentsDataBuilder<ArrayList<DiscountListModel>> {
    private SupplierShopDetailView shopDetailView;

    public ShopCouponComponentBuilder(SupplierShopDetailView shopDetailView) {
        this.shopDetailView=shopDetailView;
    }

    @Override
    public void onBuild(ArrayList<DiscountListModel> shopCouponBeen) {
        if (shopCouponBeen != null) {
            Bundle bundle = new Bundle();
            if (bundle != null) {
                // ArrayList is Serializable, so the list can be stored as it is, and
                // ShopCouponFragment casts it back to a List of DiscountListModel.
                bundle.putSerializable("coupon_key", shopCouponBeen);
            }
        }

    }

}
