/*
 * Callback for a tapped category item, receiving the tapped view, its ShopTypeModel and its
 * position.
 */
package com.calrezo.eabuyer.nearby.interfaces;

import android.view.View;

import com.calrezo.eabuyer.common.model.ShopTypeModel;

public interface CategoryItemClick {
    //item的点击事件
    public void onItemClick(View view , ShopTypeModel data, int position);
}
