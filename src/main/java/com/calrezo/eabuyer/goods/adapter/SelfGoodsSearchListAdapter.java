/*
 * Shows search results as a single-column list in a RecyclerView, one SelfSearchGoodsViewModel per
 * row. setData, append and clear change the backing list and redraw the whole adapter.
 * onBindViewHolder copies one model into the row views that VH finds once. Each row has two click
 * targets: the row opens the goods detail page through GoodsDetailManager, and the shop name opens
 * a shop page through the router, chosen by shop type.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索的 一列显示
 */
public class SelfGoodsSearchListAdapter extends RecyclerView.Adapter<SelfGoodsSearchListAdapter.VH> {

    /**
     * The Context sits behind a SoftReference and is read with get() only when a click starts
     * navigation.
     */
    private SoftReference<Context> context = null;
    /**
     * Starts as null. getItemCount and isEmpty treat null as empty, and append creates the list on
     * first use.
     */
    private List<SelfSearchGoodsViewModel> data;


    public SelfGoodsSearchListAdapter(Context context) {
        this.context = new SoftReference<Context>(context);
    }

    /**
     * Keeps the caller's list object itself, so append and clear later change that same list.
     */
    public void setData(List<SelfSearchGoodsViewModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Adds after the current items, creating the list if it is still null, then redraws every row.
     */
    public void append(List<SelfSearchGoodsViewModel> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's Context, while the click handlers use the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_goods_search_list, parent, false);
        return new VH(view);
    }

    /**
     * Holders are recycled, so every view and both click listeners are set again on each call.
     * RecyclerView passes only positions below getItemCount, which keeps data.get in range.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        final SelfSearchGoodsViewModel viewModel = data.get(position);
        TagImageViewModel mImageBean = viewModel.getImageViewModel();
        holder.logo.filledDataL(mImageBean);
        bindTagData(holder.tagtextview,viewModel);
        // An empty or null sales value shows as 0.
        if (!TextUtils.isEmpty(viewModel.getGoodsSales())) {
            holder.goodSalesTv.setText("销量" + viewModel.getGoodsSales());
        } else {
            holder.goodSalesTv.setText("销量0");
        }

        // The title is the send area in 【】 followed by the goods name, e.g. "【A】B", or just "B"
        // when the send area is empty or null.
        String goodsName = "";
        if (TextUtils.isEmpty(viewModel.getSendArea())) {
            goodsName = "";
        } else {
            goodsName = "【" + viewModel.getSendArea() + "】";
        }
        goodsName = goodsName + viewModel.getGoodsName();

        holder.goodsName_new.setData(viewModel.getCrossBorderUrl(), goodsName);
        holder.shopName.setText(viewModel.getShopName());
        holder.goodsPrice.setText(viewModel.getGoodsPrice());
        // A visible distance marks a store item, opened with type "3" plus its shop id. Any other
        // visibility opens it as type "1" by goods id only.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 获取商品原来的类型
                String goodsType = "1";
                if (viewModel.getDistanceVisibility() == View.VISIBLE) {
                    goodsType = "3";
                }

                GoodsDetailManager detailManager = new GoodsDetailManager(context.get(), goodsType);
                if (viewModel.getDistanceVisibility() == View.VISIBLE) {
                    //门店商品
                    detailManager.forwardGoodsDetail(viewModel.getGoodsId(), viewModel.getShopId());
                } else {
                    //自营商品
                    detailManager.forwardGoodsDetail(viewModel.getGoodsId());
                }
            }
        });

        // Shop type "3" routes to FlagShipStoreDetailActivity with the id under "shop_id". Every
        // other type, null included, routes to H5ShopTemplateActivity with the id under "shopId".
        // The key name differs between the branches, so keep each key with its target.
        holder.shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转 店铺详情
                Bundle bundle = new Bundle();
                if (TextUtils.equals(viewModel.getShopType(),"3")) {
                    bundle.putString("shop_id", viewModel.getShopId());
                    PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                            .alias(FlagShipStoreDetailActivity.class.getName())
                            .paramBundle(bundle).build();
                    RootComponentJumping.INSTANCES.onJump(context.get(), pageRouterRequest);
                }else{
                    bundle.putString("shopId", viewModel.getShopId());
                    PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                            .paramBundle(bundle).alias(H5ShopTemplateActivity.class.getName())
                            .build();
                    RootComponentJumping.INSTANCES.onJump(context.get(), pageRouterRequest);
                }

            }
        });
        // The same distance visibility that picks the click behaviour above also shows or hides
        // the distance text.
        holder.distance.setVisibility(viewModel.getDistanceVisibility());
        holder.distance.setText(viewModel.getDistance());

    }

    /**
     * 绑定标签数据
     */
    public void bindTagData(TagTextView tagTextView,SelfSearchGoodsViewModel model) {
        // Builds a new tag object on every bind. Coupon, discount and full-reduction values pass
        // through as given. The "包邮" tag is set only when the transfee value equals "1".
        TagTextViewViewObject tagTextViewViewObject = new TagTextViewViewObject();
        tagTextViewViewObject.setIsHasStarCoupon(model.getIsHasCoupon());
        tagTextViewViewObject.setDiscountTitle(model.getDiscountTitle());

        if (!TextUtils.isEmpty(model.getGoodsTransfee()) && TextUtils.equals(model.getGoodsTransfee(), "1")) {
            tagTextViewViewObject.setEpTitle("包邮");
        }
        tagTextViewViewObject.setFullReduceTitle(model.getFullReduceTitle());

        tagTextView.bindTagData(tagTextViewViewObject);
    }

    @Override
    public int getItemCount() {
        // One row per item; null gives 0.
        return data == null ? 0 : data.size();
    }

    public boolean isEmpty() {
        if (data == null || data.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Clears the list in place, so a list given to setData is emptied for its owner too.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated layout, so binding needs no lookups.
     */
    public class VH extends RecyclerView.ViewHolder {
        TagImageView logo;
        DrawableSpanTextView goodsName_new;
        TextView goodsPrice;
        TextView goodSalesTv;
        TextView shopName;
        TextView distance;
        LinearLayout root;
        TagTextView tagtextview;

        public VH(View itemView) {
            super(itemView);
            logo = (TagImageView) itemView.findViewById(R.id.icon);
            goodsName_new = (DrawableSpanTextView) itemView.findViewById(R.id.drawablespantextview_name);
            goodsPrice = (TextView) itemView.findViewById(R.id.price);
            shopName = (TextView) itemView.findViewById(R.id.shop_name_tv);
            root = (LinearLayout) itemView.findViewById(R.id.goods_list_item_parent);
            distance = (TextView) itemView.findViewById(R.id.distance_tv);
            tagtextview = (TagTextView) itemView.findViewById(R.id.self_goods_search_list_tagtextview);
            goodSalesTv = (TextView) itemView.findViewById(R.id.good_sales_tv);
        }
    }


}
