/*
 * Adapter that shows each GoodsViewModel in the recommended goods strip as a tile with its logo,
 * name and price. Tapping anywhere on the tile opens goods details through GoodsDetailManager, and
 * the goods type decides which detail call is made.
 */
package com.calrezo.eabuyer.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;

/**
 * 超值精选 版块中 底部推荐模块 适配器
 */

public class TabGoodGoodsRecommendAdapter extends DataAdapter<GoodsViewModel> {
    public TabGoodGoodsRecommendAdapter(Context context) {
        super(context);
    }

    public TabGoodGoodsRecommendAdapter(Context context, boolean circle) {
        super(context, circle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        // Final so the click listener below can capture it.
        final GoodsViewModel goodsViewModel = getItemT(position);
        if (null != goodsViewModel) {
            ImageView image = vh.getView(ImageView.class, R.id.item);
            Glide.with(context).load(goodsViewModel.getGoodsLogo()).into(image);
            TextView name = vh.getView(TextView.class, R.id.name);
            TextView price = vh.getView(TextView.class, R.id.price);
            name.setText(goodsViewModel.getGoodsName());
            // The price is shown as received with a yen sign and a space in front; for example,
            // 12.5 becomes "¥ 12.5".
            price.setText("¥ " + goodsViewModel.getGoodsPrice());
            //最后父容器的点击事件
            vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodsType = goodsViewModel.getGoodsType();
                    GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);
                    // Type "3" passes the shop id as well as the goods id; every other type,
                    // including a null type, which falls to the else branch, passes the goods id
                    // only.
                    if ("3".equals(goodsType)) {
                        goodsDetailManager.forwardGoodsDetail(goodsViewModel.getGoodsId(), goodsViewModel.getShopId());
                    } else {
                        goodsDetailManager.forwardGoodsDetail(goodsViewModel.getGoodsId());
                    }
                }
            });
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[] {
                R.id.item,
                R.id.name,
                R.id.price
        };
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.tab_good_goods_recommend_item);
    }
}
