/*
 * Shows shop search results in a RecyclerView, one ShopSearchViewModel per row. setData replaces
 * the backing list and append extends it; both redraw every row. onBindViewHolder loads the logo
 * and at most one badge icon with Glide, fills the text fields and coupon tags, and attaches a
 * JumpClickListener. That listener hands the row's model to jumpShopDetail, which picks the shop
 * page by type and navigates through the router.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.viewmodel.ShopSearchViewModel;
import com.calrezo.eabuyer.main.view.widge.TagCouponTextView;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchResultAdapter extends RecyclerView.Adapter<ShopSearchResultAdapter.ViewHolder> {

    /**
     * Held directly and used for inflation, Glide loading and navigation.
     */
    private final Context context;
    /**
     * Null until setData or append is called; getItemCount treats null as zero rows.
     */
    private List<ShopSearchViewModel> data;

    public ShopSearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so append later adds to that same list.
     */
    public void setData(List<ShopSearchViewModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.shop_search_item, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShopSearchViewModel viewModel = data.get(position);
        Glide.with(context).load(viewModel.getShopLogo()).into(holder.shopLogo);
        // 公共服务图标优先于跨境图标
        if (!TextUtils.isEmpty(viewModel.getPubServiceIncoUrl())) {
            // At most one badge is shown. Each branch sets the visibility of both ImageViews, so a
            // recycled row never keeps a badge from an earlier item. With neither URL set, both
            // are GONE.
            holder.ivCrossBorder.setVisibility(View.GONE);
            holder.ivPubService.setVisibility(View.VISIBLE);
            Glide.with(context).load(viewModel.getPubServiceIncoUrl()).into(holder.ivPubService);
        } else if (!TextUtils.isEmpty(viewModel.getCrossBorderUrl())) {
            holder.ivCrossBorder.setVisibility(View.VISIBLE);
            holder.ivPubService.setVisibility(View.GONE);
            Glide.with(context).load(viewModel.getCrossBorderUrl()).into(holder.ivCrossBorder);
        } else {
            holder.ivCrossBorder.setVisibility(View.GONE);
            holder.ivPubService.setVisibility(View.GONE);
        }
        holder.shopName.setText(viewModel.getShopName());
        holder.saleNumber.setText(viewModel.getShopSales());
        holder.goodsNumber.setText(viewModel.getShopGoodsNum());
        holder.distance.setText(viewModel.getDistanceDic());
        // The POS cashier visibility and text come straight from the model.
        holder.posCashier.setVisibility(viewModel.getPosCashierVisibility());
        holder.posCashier.setText(viewModel.getPosCashier());
        fillTagData(holder.tagCouponTextView, viewModel);
        // The bottom strip is hidden only when both the coupon and POS cashier visibilities are
        // GONE. This reads getCouponVisibility from the model, while fillTagData separately hides
        // the tag view based on the coupon list size.
        if (viewModel.getCouponVisibility() == View.GONE && viewModel.getPosCashierVisibility() == View.GONE) {
            holder.bottomLl.setVisibility(View.GONE);
        } else {
            holder.bottomLl.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind carries this row's model, so a recycled holder opens the
        // shop it currently shows.
        holder.root.setOnClickListener(new JumpClickListener(viewModel));

    }

    /**
     * Copies the model's coupon list into a new list before handing it on. An empty list hides the
     * tag view. Otherwise the view is shown and filled together with the shop id and type.
     */
    private void fillTagData(TagCouponTextView tagCouponTextView, ShopSearchViewModel viewModel) {
        List<String> tagCouponList = new ArrayList<>();
        tagCouponList.addAll(viewModel.getCouponList());
        if (tagCouponList.size() != 0) {
            tagCouponTextView.setVisibility(View.VISIBLE);
            tagCouponTextView.fillData(tagCouponList, viewModel.getShopId(), viewModel.getType());
        } else {
            tagCouponTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Type "3" opens FlagShipStoreDetailActivity with the id under "shop_id". Any other type, null
     * included, opens H5ShopTemplateActivity with the id under "shopId". Each key name belongs
     * with its branch's target.
     */
    private void jumpShopDetail(ShopSearchViewModel viewModel) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals(viewModel.getType(), "3")) {
            bundle.putString("shop_id", viewModel.getShopId());
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                    .alias(FlagShipStoreDetailActivity.class.getName())
                    .paramBundle(bundle).build();
            RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
        } else {
            bundle.putString("shopId", viewModel.getShopId());
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                    .alias(H5ShopTemplateActivity.class.getName())
                    .paramBundle(bundle).build();
            RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Adds after the current items, creating the list if it is still null, then redraws all rows.
     */
    public void append(List<ShopSearchViewModel> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView shopLogo;
        ImageView ivPubService;
        ImageView ivCrossBorder;
        TextView shopName;
        TextView saleNumber;
        TextView goodsNumber;
        TextView distance;
        TextView posCashier;
        LinearLayout root, bottomLl;
        TagCouponTextView tagCouponTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            shopLogo = (ImageView) itemView.findViewById(R.id.shop_logo_iv);
            shopName = (TextView) itemView.findViewById(R.id.shop_name_tv);
            saleNumber = (TextView) itemView.findViewById(R.id.sale_number_tv);
            goodsNumber = (TextView) itemView.findViewById(R.id.goods_number_tv);
            distance = (TextView) itemView.findViewById(R.id.distance_tv);
            posCashier = (TextView) itemView.findViewById(R.id.pos_cashier_tv);
            ivPubService = (ImageView) itemView.findViewById(R.id.pub_service_icon_iv);
            ivCrossBorder = (ImageView) itemView.findViewById(R.id.cross_border_icon_iv);
            root = (LinearLayout) itemView.findViewById(R.id.root_ll);
            bottomLl = (LinearLayout) itemView.findViewById(R.id.bottom_ll);
            tagCouponTextView = (TagCouponTextView) itemView.findViewById(R.id.tv_search_shop_tagcouponTextview);
        }
    }

    /**
     * Stores the model passed at bind time and sends clicks to jumpShopDetail, so each row opens
     * its own shop.
     */
    private class JumpClickListener implements View.OnClickListener {
        private ShopSearchViewModel viewModel;

        public JumpClickListener(ShopSearchViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onClick(View v) {
            jumpShopDetail(this.viewModel);
        }
    }
}
