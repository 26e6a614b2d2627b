/*
 * Lists shops in a RecyclerView. The data can be replaced with setData or grown with append, and
 * each change refreshes the whole list. Each row shows the logo, an optional member icon, the
 * name, sales, goods count, an optional discount text and tags of coupon names. The bottom bar is
 * hidden when both the discount text and the coupon tags are hidden. Tapping the row, the tag area
 * or any tag opens H5ShopTemplateActivity through the router, with the row's shopId in the bundle.
 */
package com.calrezo.eabuyer.shop.shop_aid.adapter;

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
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.shop_aid.model.entity.ShopAidEntity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShopAidRcyclerAdapter extends RecyclerView.Adapter<ShopAidRcyclerAdapter.ViewHolder> {

    private final Context context;
    /**
     * Null until setData or append is first called; getItemCount reports 0 while it is null.
     */
    private List<ShopAidEntity> data;

    public ShopAidRcyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself; a later append calls addAll on it, so that list must be
     * mutable and the caller will see the added items.
     */
    public void setData(List<ShopAidEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_aid_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    public void append(List<ShopAidEntity> list) {
        // Created on demand so that append works before any setData call.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView shopLogo;
        TextView shopName;
        TextView saleNumber;
        TextView goodsNumber;
        TextView posCashier;
        TagFlowLayout privilege;  //优惠券
        ImageView memberIcon;
        LinearLayout root;
        LinearLayout bottomLl;


        public ViewHolder(View itemView) {
            super(itemView);
            shopLogo = (ImageView) itemView.findViewById(R.id.iv_shop_aid_item_rcycler_shop_logo);
            shopName = (TextView) itemView.findViewById(R.id.tv_shop_aid_item_rcycler_name);
            saleNumber = (TextView) itemView.findViewById(R.id.tv_shop_aid_item_rcycler_sale_number);
            goodsNumber = (TextView) itemView.findViewById(R.id.tv_shop_aid_item_rcycler_goods_number);
            posCashier = (TextView) itemView.findViewById(R.id.tv_shop_aid_item_rcycler_pos_cashier);
            privilege = (TagFlowLayout) itemView.findViewById(R.id.flow_tag_layout_shop_aid_item_rcycler_coup);
            memberIcon = (ImageView) itemView.findViewById(R.id.iv_shop_aid_item_rcycler_icon);
            root = (LinearLayout) itemView.findViewById(R.id.ll_shop_aid_item_rcycler_all);
            bottomLl = (LinearLayout) itemView.findViewById(R.id.lltv_shop_aid_item_rcycler_bottom);
        }

        private void bindData(final ShopAidEntity viewModel) {

            Glide.with(context).load(viewModel.getShopLogo()).into(shopLogo);

            // Rows are recycled, so each optional view has its visibility set in both branches;
            // otherwise a reused row would keep the previous shop's icon or text.
            if (!TextUtils.isEmpty(viewModel.getPubServiceIncoUrl())) {
                memberIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(viewModel.getPubServiceIncoUrl()).into(memberIcon);
            } else {
                memberIcon.setVisibility(View.GONE);
            }
            shopName.setText(viewModel.getShopName());
            saleNumber.setText("销量" + viewModel.getShopSales());
            goodsNumber.setText("共" + viewModel.getShopGoodsTotal() + "件商品");

            if (TextUtils.isEmpty(viewModel.getDiscountDescription())) {
                posCashier.setVisibility(View.GONE);
            } else {
                posCashier.setVisibility(View.VISIBLE);
                posCashier.setText(viewModel.getDiscountDescription());
            }
            // A null or empty coupon list hides the tag area.
            if (viewModel.getCouponList() != null && viewModel.getCouponList().size() != 0) {
                privilege.setVisibility(View.VISIBLE);
                List<String> newCouponList = new ArrayList<>();
                List<DiscountListModel> couponList = viewModel.getCouponList();
                for (int i = 0; i < couponList.size(); i++) {
                    // Blank coupon names are skipped, so tag positions may not match couponList
                    // indexes; for example, names "A", "", "B" give the two tags "A" and "B". The
                    // tag click ignores position, so this shift has no effect.
                    if (!TextUtils.isEmpty(couponList.get(i).getCouponName())) {
                        newCouponList.add(couponList.get(i).getCouponName());
                    }
                }
                final TagAdapter<String> adapter = new TagAdapter<String>(newCouponList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView view=(TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_buyer,parent, false);
                        view.setText(s);
                        return view;
                    }
                };
                privilege.setAdapter(adapter);
                privilege.setOnClickListener(new JumpClickListener(viewModel));
                privilege.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        jumpShopDetail(viewModel);
                        return true;
                    }
                });
            } else {
                privilege.setVisibility(View.GONE);
            }
            // This must run after both visibility decisions above, because it reads the visibility
            // they set.
            if (posCashier.getVisibility() == View.GONE && privilege.getVisibility() == View.GONE) {
                bottomLl.setVisibility(View.GONE);
            } else {
                bottomLl.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind so that it captures the entity now shown in this
            // row.
            root.setOnClickListener(new JumpClickListener(viewModel));
        }
    }

    /**
     * Holds the entity captured at bind time so that a click opens that shop.
     */
    private class JumpClickListener implements View.OnClickListener {
        private ShopAidEntity viewModel;

        public JumpClickListener(ShopAidEntity viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onClick(View v) {
            jumpShopDetail(viewModel);
        }
    }

    /**
     * The target page receives the shop id under the key "shopId", and the route alias is the
     * activity's class name.
     */
    private void jumpShopDetail(ShopAidEntity viewModel) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", viewModel.getShopId());
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(H5ShopTemplateActivity.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
