/*
 * Takes ad schemas through onBuild and, if any exist, puts the list under the key "shop_ad" in a
 * new Bundle; the constructor only stores the given view.
 */
package com.calrezo.eabuyer.main.model.builder;

import android.os.Bundle;

import com.calrezo.eabuyer.main.view.interfaces.SupplierShopDetailView;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;
import com.calrezo.eabuyer.nearby.model.AdSchema;

import java.util.ArrayList;

public class ShopBannerComponentBuilder implements IComponentsDataBuilder<ArrayList<AdSchema>>{
    private SupplierShopDetailView shopDetailView;


    public ShopBannerComponentBuilder(SupplierShopDetailView shopDetailView) {
        this.shopDetailView = shopDetailView;
    }

    @Override
    public void onBuild(ArrayList<AdSchema> imgEntities) {

        // Null or empty input returns before any Bundle is created.
        if (null == imgEntities || imgEntities.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        if (null != bundle) {
            bundle.putSerializable("shop_ad", imgEntities);
        }

    }
}
