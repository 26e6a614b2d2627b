/*
 * Click callbacks for the nearby shop screen: the filter, sale and category controls, a chosen
 * ShopClassifyBean, and the shop area of a ShopItemBean row, each with the clicked view.
 */
package com.calrezo.eabuyer.nearby.interfaces;

import android.view.View;

import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;

public interface NearbyShopClickListener {
    void onClickFilter(View v);
    void onClickSale(View v);
    void onSelectedClassifyItem(View v, ShopClassifyBean bean);
    void onClickCategory(View v);
    void onClickShopPart(View v, ShopItemBean bean);
}
