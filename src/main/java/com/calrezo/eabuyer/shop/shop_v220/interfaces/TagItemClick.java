/*
 * Callback passing a clicked view along with its tag model.
 */
package com.calrezo.eabuyer.shop.shop_v220.interfaces;

import android.view.View;

import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;

public interface TagItemClick {
    void onItemClick(View v, TagShopModel tagModel);
}
