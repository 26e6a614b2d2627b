/*
 * Adapter for the flash-sale section. Each TabIndexAdvertViewModel gives a banner image plus a row
 * of goods tiles built by hand inside goods_list_layout. renderData clears and rebuilds that row
 * on every bind, shows at most three goods, and pads shorter lists with blank tiles up to three
 * slots. A tap on a goods tile opens its details, and a tap elsewhere on the item follows the
 * advert's target condition through PageForwardUtils.
 */
package com.calrezo.eabuyer.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;

import java.util.List;

/**
 * 超值精选 秒杀Item
 */

public class TabGoodGoodsSeckillAdapter extends DataAdapter<TabIndexAdvertViewModel> {

    public TabGoodGoodsSeckillAdapter(Context context) {
        super(context);
    }

    public TabGoodGoodsSeckillAdapter(Context context, boolean circle) {
        super(context, circle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        final TabIndexAdvertViewModel tabIndexAdvertViewModel = getItemT(position);
        if (null != tabIndexAdvertViewModel) {
            ImageView image = vh.getView(ImageView.class, R.id.image);
            Glide.with(context).load(tabIndexAdvertViewModel.getIconsUrl()).into(image);
            LinearLayout goodsListLayout = vh.getView(LinearLayout.class, R.id.goods_list_layout);
            // Hidden first, so an advert with a null or empty goods list shows no row.
            goodsListLayout.setVisibility(View.GONE);
            final List<GoodsViewModel> goodsViewModelList = tabIndexAdvertViewModel.getGoodsList();
            if (null != goodsViewModelList && goodsViewModelList.size() > 0) {
                View v;
                int goodsCount = 0;
                int emptyCount = 0;
                boolean hasEmptyItem = false;
                if (goodsListLayout.getVisibility() == View.GONE) {
                    goodsListLayout.setVisibility(View.VISIBLE);
                }
                // A recycled holder still holds the tiles from its previous bind; clearing them
                // keeps tiles from stacking up.
                if (goodsListLayout.getChildCount() > 0) {
                    goodsListLayout.removeAllViewsInLayout();
                }
                // Example: 5 goods gives goodsCount 3 and no filler; 1 good gives goodsCount 1 and
                // emptyCount 2; exactly 3 goods changes neither value.
                goodsCount = goodsViewModelList.size();
                //最多只能显示3个商品
                if (goodsCount > 3) {
                    goodsCount = 3;
                } else if (goodsCount < 3) {
                    emptyCount = 3 - goodsCount;
                    hasEmptyItem = true;
                }
                for (int i = 0; i < goodsCount; i++) {
                    final GoodsViewModel goodsViewModel = goodsViewModelList.get(i);
                    // A null entry is skipped and gets no filler, so the row then has fewer than
                    // three children.
                    if (null != goodsViewModel) {
                        // The layout is inflated through an Activity cast, so the adapter's
                        // context must be an Activity or this throws ClassCastException.
                        v = ((Activity)context).getLayoutInflater().inflate(R.layout.tab_good_goods_seckill_sub_item, null);
                        ImageView imageSub = (ImageView) v.findViewById(R.id.item);
                        Glide.with(context).load(goodsViewModel.getGoodsLogo()).into(imageSub);
                        TextView nameSub = (TextView) v.findViewById(R.id.name);
                        nameSub.setText(goodsViewModel.getGoodsName());
                        TextView priceSub = (TextView) v.findViewById(R.id.price);
                        priceSub.setText("¥ " + goodsViewModel.getGoodsPrice());
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String goodsType = goodsViewModel.getGoodsType();
                                GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);
                                if ("3".equals(goodsType)) {
                                    goodsDetailManager.forwardGoodsDetail(goodsViewModel.getGoodsId(), goodsViewModel.getShopId());
                                } else {
                                    goodsDetailManager.forwardGoodsDetail(goodsViewModel.getGoodsId());
                                }
                            }
                        });

                        // Weight 1 for every tile, filler included, gives each slot an equal share
                        // of the row.
                        LinearLayout.LayoutParams param =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        goodsListLayout.addView(v, param);
                    }
                }
                //填充布局
                if (hasEmptyItem) {
                    for (int i = 0; i < emptyCount; i++) {
                        // Filler tiles use the same layout but get no data, which keeps the
                        // spacing of a full row. Their do-nothing listener takes the tap, so it
                        // does not reach the item's forward action.
                        v = ((Activity)context).getLayoutInflater().inflate(R.layout.tab_good_goods_seckill_sub_item, null);
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //空布局点击事件，啥都不做
                            }
                        });
                        LinearLayout.LayoutParams param =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        goodsListLayout.addView(v, param);
                    }
                }
            }

            //最后父容器的点击事件
            vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //页面跳转
                    PageForwardUtils.INSTANCES.forward(context, tabIndexAdvertViewModel.getTargetConditon());
                }
            });
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[] {
                R.id.image,
                R.id.goods_list_layout
        };
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.tab_good_goods_seckill_item);
    }
}
