/*
 * Shows search results grouped by shop, one NearByGoodsViewModel per row. renderData binds the
 * shop header: logo, name, distance, intro and total sales, plus a click that routes to the H5
 * shop template page with the shop id. It also binds a flow layout of coupon tags. Below that,
 * three fixed goods cells are first cleared through clearGoodsCell, then filled from the shop's
 * goods list when that list has one to three entries. Tapping a goods cell opens its detail page
 * through GoodsDetailManager.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.NearByGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.flow.FlowTagLayout;

import java.util.List;

/**
 * 根据店铺分组搜索结果adapter
 */

public class SearchGoodsResultByShopAdapter extends DataAdapter<NearByGoodsViewModel> {

    public SearchGoodsResultByShopAdapter(Context context) {
        super(context);
    }

    public SearchGoodsResultByShopAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        // A null item returns before any view is touched, so a recycled row keeps what it last
        // showed.
        final NearByGoodsViewModel nearByGoodsViewModel = getItemT(position);
        if (nearByGoodsViewModel == null) {
            return;
        }

        RelativeLayout shopLayout = vh.getView(RelativeLayout.class, R.id.shop_layout);
        // The shop id is read from the captured model when the click happens, not when the row is
        // bound.
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId",nearByGoodsViewModel.getShopId());
                // The request is addressed by the activity's class name used as an alias, with the
                // shop id under the "shopId" key in its parameter bundle.
                PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .alias(H5ShopTemplateActivity.class.getName())
                        .paramBundle(bundle)
                        .build();
                // The router performs the actual navigation from this adapter's context.
                RootComponentJumping.INSTANCES.onJump(context, request);
            }
        });

        String icon1 = nearByGoodsViewModel.getShopLogo();
        ImageView icon = vh.getView(ImageView.class, R.id.icon);
        // Glide fetches the shop logo asynchronously and sets it when ready.
        Glide.with(context).load(icon1).into(icon);

        String name = nearByGoodsViewModel.getShopName();
        vh.getView(TextView.class, R.id.name).setText(name);

        String distance = nearByGoodsViewModel.getDistanceDic();
        vh.getView(TextView.class, R.id.distance).setText(distance);

        String desc = nearByGoodsViewModel.getShopIntro();
        vh.getView(TextView.class, R.id.desc).setText(desc);

        String cumulativeSales = nearByGoodsViewModel.getShopSales();
        // The sales count sits between fixed text, so "120" shows as 累计销售120单.
        vh.getView(TextView.class, R.id.cumulative_sales).setText("累计销售" + cumulativeSales + "单");

        // A new FlowTagAdapter is made on each bind and set on the layout, replacing whatever
        // adapter an earlier bind attached.
        FlowTagAdapter flowTagAdapter = new FlowTagAdapter(context);
        FlowTagLayout flowTagLayout = vh.getView(FlowTagLayout.class, R.id.flow_coupon);
        flowTagLayout.setAdapter(flowTagAdapter);

        // The coupon list is handed over only after the adapter is attached to the layout.
        flowTagAdapter.setData(nearByGoodsViewModel.getCouponList());

        List<GoodsViewModel> goodsList = nearByGoodsViewModel.getGoodsList();
        // All three cells are reset on each bind, so a cell this call does not fill shows no
        // image, price or click action from an earlier bind of the same holder.
        clearGoodsCell(vh, R.id.goods_layout1, R.id.icon1, R.id.price1);
        clearGoodsCell(vh, R.id.goods_layout2, R.id.icon2, R.id.price2);
        clearGoodsCell(vh, R.id.goods_layout3, R.id.icon3, R.id.price3);
        // A null goods list leaves every goods cell empty.
        if (goodsList != null) {
            // Only sizes 1, 2 and 3 fill cells, each size filling that many cells from the front.
            // An empty list or one longer than three leaves all three cleared.
            if (goodsList.size() == 1) {
                final GoodsViewModel goodsViewModel1 = goodsList.get(0);
                // A null goods entry leaves its cell's image and price cleared. The click listener
                // below is still set.
                if (goodsViewModel1 != null) {
                    String icon11 = goodsViewModel1.getGoodsLogo();
                    Glide.with(context).load(icon11).into(vh.getView(ImageView.class, R.id.icon1));
                    String price1 = goodsViewModel1.getGoodsPrice();
                    vh.getView(TextView.class, R.id.price1).setText("¥ " + price1);
                }

                LinearLayout goodsLayout1 = vh.getView(LinearLayout.class, R.id.goods_layout1);
                goodsLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods type and id are read from the captured goods model at click
                        // time.
                        String goodsType = goodsViewModel1.getGoodsType();
                        GoodsDetailManager manager = new GoodsDetailManager(context, goodsType);
                        // For type "3" the shop id comes from the enclosing shop model, not from
                        // the goods entry.
                        if("3".equals(goodsType)){
                            manager.forwardGoodsDetail(goodsViewModel1.getGoodsId(),nearByGoodsViewModel.getShopId());
                        }else{
                            manager.forwardGoodsDetail(goodsViewModel1.getGoodsId());
                        }
                    }
                });
            }

            // Two entries fill cells 1 and 2, and cell 3 stays as clearGoodsCell left it.
            if (goodsList.size() == 2) {
                final GoodsViewModel goodsViewModel1 = goodsList.get(0);
                if (goodsViewModel1 != null) {
                    String icon11 = goodsViewModel1.getGoodsLogo();
                    Glide.with(context).load(icon11).into(vh.getView(ImageView.class, R.id.icon1));
                    String price1 = goodsViewModel1.getGoodsPrice();
                    vh.getView(TextView.class, R.id.price1).setText("¥ " + price1);
                }

                LinearLayout goodsLayout1 = vh.getView(LinearLayout.class, R.id.goods_layout1);
                goodsLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsType = goodsViewModel1.getGoodsType();
                        GoodsDetailManager manager = new GoodsDetailManager(context, goodsType);
                        if("3".equals(goodsType)){
                            manager.forwardGoodsDetail(goodsViewModel1.getGoodsId(),nearByGoodsViewModel.getShopId());
                        }else{
                            manager.forwardGoodsDetail(goodsViewModel1.getGoodsId());
                        }
                    }
                });

                // The second entry drives cell 2 in the same way that the first entry drives cell
                // 1.
                final GoodsViewModel goodsViewModel2 = goodsList.get(1);
                if (goodsViewModel2 != null) {
                    String icon2 = goodsViewModel2.getGoodsLogo();
                    Glide.with(context).load(icon2).into(vh.getView(ImageView.class, R.id.icon2));
                    String price2 = goodsViewModel2.getGoodsPrice();
                    vh.getView(TextView.class, R.id.price2).setText("¥ " + price2);
                }

                LinearLayout goodsLayout2 = vh.getView(LinearLayout.class, R.id.goods_layout2);
                goodsLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsType = goodsViewModel2.getGoodsType();
                        GoodsDetailManager manager = new GoodsDetailManager(context, goodsType);
                        if("3".equals(goodsType)){
                            manager.forwardGoodsDetail(goodsViewModel2.getGoodsId(),nearByGoodsViewModel.getShopId());
                        }else{
                            manager.forwardGoodsDetail(goodsViewModel2.getGoodsId());
                        }
                    }
                });
            }

            // Three entries fill every cell, in list order.
            if (goodsList.size() == 3) {
                final GoodsViewModel goodsViewModel1 = goodsList.get(0);
                if (goodsViewModel1 != null) {
                    String icon11 = goodsViewModel1.getGoodsLogo();
                    Glide.with(context).load(icon11).into(vh.getView(ImageView.class, R.id.icon1));
                    String price1 = goodsViewModel1.getGoodsPrice();
                    vh.getView(TextView.class, R.id.price1).setText("¥ " + price1);
                }

                LinearLayout goodsLayout1 = vh.getView(LinearLayout.class, R.id.goods_layout1);
                goodsLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsType = goodsViewModel1.getGoodsType();
                        GoodsDetailManager manager = new GoodsDetailManager(context, goodsType);
                        if("3".equals(goodsType)){
                            manager.forwardGoodsDetail(goodsViewModel1.getGoodsId(),nearByGoodsViewModel.getShopId());
                        }else{
                            manager.forwardGoodsDetail(goodsViewModel1.getGoodsId());
                        }
                    }
                });

                final GoodsViewModel goodsViewModel2 = goodsList.get(1);
                if (goodsViewModel2 != null) {
                    String icon2 = goodsViewModel2.getGoodsLogo();
                    Glide.with(context).load(icon2).into(vh.getView(ImageView.class, R.id.icon2));
                    String price2 = goodsViewModel2.getGoodsPrice();
                    vh.getView(TextView.class, R.id.price2).setText("¥ " + price2);
                }

                LinearLayout goodsLayout2 = vh.getView(LinearLayout.class, R.id.goods_layout2);
                goodsLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsType = goodsViewModel2.getGoodsType();
                        GoodsDetailManager manager = new GoodsDetailManager(context, goodsType);
                        if("3".equals(goodsType)){
                            manager.forwardGoodsDetail(goodsViewModel2.getGoodsId(),nearByGoodsViewModel.getShopId());
                        }else{
                            manager.forwardGoodsDetail(goodsViewModel2.getGoodsId());
                        }
                    }
                });

                // The third entry drives cell 3, with the same type-"3" rule for passing the shop
                // id.
                final GoodsViewModel goodsViewModel3 = goodsList.get(2);
                if (goodsViewModel3 != null) {
                    String icon3 = goodsViewModel3.getGoodsLogo();
                    Glide.with(context).load(icon3).into(vh.getView(ImageView.class, R.id.icon3));
                    String price3 = goodsViewModel3.getGoodsPrice();
                    vh.getView(TextView.class, R.id.price3).setText("¥ " + price3);
                }

                LinearLayout goodsLayout3 = vh.getView(LinearLayout.class, R.id.goods_layout3);
                goodsLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goodsType = goodsViewModel3.getGoodsType();
                        GoodsDetailManager manager = new GoodsDetailManager(context, goodsType);
                        if("3".equals(goodsType)){
                            manager.forwardGoodsDetail(goodsViewModel3.getGoodsId(),nearByGoodsViewModel.getShopId());
                        }else{
                            manager.forwardGoodsDetail(goodsViewModel3.getGoodsId());
                        }
                    }
                });
            }
        }

    }

    /**
     * Clears one goods cell: its image, its price text and its click action. Each cell is
     * identified by its layout, icon and price view ids.
     */
    private void clearGoodsCell(DataViewHolder vh, int layoutId, int iconId, int priceId) {
        // Loading a null model through Glide replaces any pending or finished request on that
        // view, so an earlier shop's goods image does not appear later.
        Glide.with(context).load((String) null).into(vh.getView(ImageView.class, iconId));
        vh.getView(TextView.class, priceId).setText("");
        // Removing the listener keeps a tap on an empty cell from opening an earlier shop's goods.
        vh.getView(LinearLayout.class, layoutId).setOnClickListener(null);
    }

    @Override
    public int[] getFindViewByIDs() {
        // These are the sixteen ids used in renderData: the shop header views, the coupon flow
        // layout, then the layout, icon and price for each of the three goods cells.
        return new int[]{R.id.shop_layout, R.id.icon, R.id.distance, R.id.name, R.id.desc, R.id.cumulative_sales, R.id.flow_coupon, R.id.goods_layout1, R.id.icon1, R.id.price1, R.id.goods_layout2, R.id.icon2, R.id.price2,
                R.id.goods_layout3, R.id.icon3, R.id.price3};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        // Every row uses the same layout whatever its position.
        return getResourceView(R.layout.search_goods_by_shop_item);
    }
}
