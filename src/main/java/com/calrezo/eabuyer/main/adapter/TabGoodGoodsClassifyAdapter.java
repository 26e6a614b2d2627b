/*
 * Adapter on the shared DataAdapter base that renders one icon per TabIndexAdvertViewModel in the
 * bottom category row. getLayout supplies the item layout, getFindViewByIDs lists the one view id,
 * and renderData fetches that view from the holder and loads the advert's icon URL into it with
 * Glide.
 */
package com.calrezo.eabuyer.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;

/**
 * 超值精选 底部分类的图标 适配器
 */

public class TabGoodGoodsClassifyAdapter extends DataAdapter<TabIndexAdvertViewModel> {
    public TabGoodGoodsClassifyAdapter(Context context) {
        super(context);
    }

    public TabGoodGoodsClassifyAdapter(Context context, boolean circle) {
        super(context, circle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        TabIndexAdvertViewModel tabIndexAdvertViewModel = getItemT(position);
        // A null item leaves the recycled image as it was, so it may still show the previous icon.
        if (null != tabIndexAdvertViewModel) {
            ImageView image = vh.getView(ImageView.class, R.id.item);
            Glide.with(context).load(tabIndexAdvertViewModel.getIconsUrl()).into(image);
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[] {
                R.id.item,
        };
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.tab_good_goods_classify_item);
    }
}
