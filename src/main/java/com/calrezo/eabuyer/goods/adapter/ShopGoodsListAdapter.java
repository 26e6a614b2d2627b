/*
 * Supplies the shared DataAdapter base with a shop goods row. getLayout inflates
 * shop_goods_list_item, and getFindViewByIDs lists the five view ids to look up in it. renderData
 * writes nothing into those views.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;

public class ShopGoodsListAdapter extends DataAdapter {


    public ShopGoodsListAdapter(Context context) {
        super(context);
    }

    public ShopGoodsListAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[]{R.id.icon, R.id.name, R.id.price, R.id.shop_name,R.id.distance};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.shop_goods_list_item);
    }
}
