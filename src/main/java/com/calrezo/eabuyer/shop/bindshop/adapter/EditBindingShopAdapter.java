/*
 * Feeds the shop list used to bind or change a shop. Each row shows a shop's distance, sales,
 * cashier offer text and coupon tags, plus an action button. The button's label and style come
 * from isBeforeEdit and the item's isBind flag. Tapping the row or a coupon tag routes to
 * H5ShopTemplateActivity with the shop id. Tapping the button area calls IViewBindingShop.onBind
 * with the shop id, its position, boundPosition and the bind flag. boundPosition is updated while
 * rows bind, so the value sent depends on which rows have been displayed.
 */
package com.calrezo.eabuyer.shop.bindshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;
import com.calrezo.eabuyer.nearby.model.vm.ShopCouponVm;
import com.calrezo.eabuyer.shop.bindshop.IViewBindingShop;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

public class EditBindingShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NearByShopVM> list = new ArrayList<>();
    /**
     * When true every row shows the "更换" button, whatever the item's bind state.
     */
    private boolean isBeforeEdit;
    private IViewBindingShop mIViewBindingShop;
    /**
     * Stays -1 until a row with isBind true is bound. After that it holds the position of the
     * latest such row, since only that branch assigns it.
     */
    private int boundPosition = -1;

    public List<NearByShopVM> getList() {
        return list;
    }

    public EditBindingShopAdapter(Context context, List<NearByShopVM> list, boolean isBeforeEdit, IViewBindingShop mIViewBindingShop) {
        this.list = list;
        this.context = context;
        this.isBeforeEdit = isBeforeEdit;
        this.mIViewBindingShop = mIViewBindingShop;
    }

    public void setData(List<NearByShopVM> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingShopHolder(LayoutInflater.from(context).inflate(R.layout.item_binding_shop, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BindingShopHolder mHolder = (BindingShopHolder) holder;
        final NearByShopVM model = list.get(position);
        // Stored on the holder because the coupon TagAdapter is built once per holder and reads
        // shopId when tapped, so a recycled row opens the shop it currently shows.
        mHolder.shopId = model.getShopID();


        // With isBeforeEdit every row gets the filled "更换" button. Otherwise an unbound item gets
        // "绑定", and a bound item gets a right-aligned grey "已绑定" with no background and records
        // its position.
        if (isBeforeEdit) {
            mHolder.btn_bind_icon.setGravity(Gravity.CENTER);
            mHolder.btn_bind_icon.setText("更换");
            mHolder.btn_bind_icon.setTextColor(Color.WHITE);
            mHolder.btn_bind_icon.setBackgroundResource(R.drawable.bg_solid_fa5e71);
        } else if (!isBeforeEdit && !model.isBind()) {  //第一次绑定店铺
            mHolder.btn_bind_icon.setGravity(Gravity.CENTER);
            mHolder.btn_bind_icon.setText("绑定");
            mHolder.btn_bind_icon.setTextColor(Color.WHITE);
            mHolder.btn_bind_icon.setBackgroundResource(R.drawable.bg_solid_fa5e71);
        } else if (model.isBind()) {
            boundPosition = position;
            mHolder.btn_bind_icon.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mHolder.btn_bind_icon.setText("已绑定");
            mHolder.btn_bind_icon.setTextColor(context.getResources().getColor(R.color.Buyer_B2B2B2));
            mHolder.btn_bind_icon.setBackground(null);
        } else {
            mHolder.btn_bind_icon.setGravity(Gravity.CENTER);
            mHolder.btn_bind_icon.setText("更换");
            mHolder.btn_bind_icon.setTextColor(Color.WHITE);
            mHolder.btn_bind_icon.setBackgroundResource(R.drawable.bg_solid_fa5e71);
        }

        // The text is set even when hidden, so an empty offer clears text left over from a
        // recycled row.
        if (TextUtils.isEmpty(model.getCashierOffers())) {
            mHolder.nearby_shop_privilege.setVisibility(View.GONE);
        } else {
            mHolder.nearby_shop_privilege.setVisibility(View.VISIBLE);
        }
        mHolder.nearby_shop_privilege.setText(model.getCashierOffers());
        // The listener captures this bind's shop id, position and isBind, but boundPosition is
        // read only when the click happens.
        mHolder.ll_binding_icon.setOnClickListener(returnOnclick(model.getShopID(), position, model.isBind()));
        mHolder.shop_name.setText(model.getShopName());
        mHolder.shop_sales_volume.setText("销量" + model.getShopSales());
        mHolder.shop_distance.setText(model.getDistanceDic());
        mHolder.shop_goods_count.setText("共" + model.getShopGoodsNum() + "件商品");
        Glide.with(context).load(model.getShopLogo()).error(R.drawable.common_ic_logo_n).placeholder(R.drawable
                .common_ic_logo_n).into(mHolder.iv_shop_img);
        mHolder.ll_shop.setOnClickListener(returnOnClickShopListener(model.getShopID()));
        // The divider appears when there are coupons or an offer; otherwise it is INVISIBLE rather
        // than GONE, so it keeps its space.
        if ((model.getShopCouponVmList() != null && model.getShopCouponVmList().size() > 0) || !TextUtils.isEmpty(model.getCashierOffers())) {
            mHolder.view_line_common.setVisibility(View.VISIBLE);
        } else {
            mHolder.view_line_common.setVisibility(View.INVISIBLE);
        }
        if (model.getShopCouponVmList() != null && model.getShopCouponVmList().size() > 0) {
            mHolder.flow_coupon.setVisibility(View.VISIBLE);
            List<String> datas = new ArrayList<>();
            for (ShopCouponVm mShopCouponVm : model.getShopCouponVmList()) {
                datas.add(mShopCouponVm.getCouponName());
            }
            // The flow layout's tag caches its TagAdapter. The first bind of a holder creates it,
            // and later binds only pass the new coupon names to changeData.
            if (mHolder.flow_coupon.getTag() == null) {

                TagAdapter<String> adapter = new TagAdapter<String>(datas) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout
                                .tag_item_buyer, parent, false);
                        view.setText(s);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the holder's current shopId rather than a captured id,
                                // because this adapter survives rebinds of the holder.
                                returnOnClickShopListener(mHolder.shopId).onClick(v);
                            }
                        });
                        return view;
                    }
                };
                mHolder.flow_coupon.setAdapter(adapter);
                mHolder.flow_coupon.setTag(adapter);
            } else {
                TagAdapter tag = (TagAdapter) mHolder.flow_coupon.getTag();
                tag.changeData(datas);
            }

        } else {
            mHolder.flow_coupon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class BindingShopHolder extends RecyclerView.ViewHolder {
        private TextView shop_name;
        private TextView shop_sales_volume;
        private TextView shop_goods_count;
        private ImageView iv_shop_img;
        private TextView shop_distance;
        private TagFlowLayout flow_coupon;
        private TextView btn_bind_icon;
        private View view_line_common;
        private View ll_shop;
        private View ll_binding_icon;
        private TextView nearby_shop_privilege;
        private String shopId;

        public BindingShopHolder(View itemView) {
            super(itemView);
            shop_name = (TextView) itemView.findViewById(R.id.shop_name);
            shop_sales_volume = (TextView) itemView.findViewById(R.id.shop_sales_volume);
            shop_goods_count = (TextView) itemView.findViewById(R.id.shop_goods_count);
            iv_shop_img = (ImageView) itemView.findViewById(R.id.iv_shop_img);
            shop_distance = (TextView) itemView.findViewById(R.id.shop_distance);
            flow_coupon = (TagFlowLayout) itemView.findViewById(R.id.flow_coupon);
            btn_bind_icon = (TextView) itemView.findViewById(R.id.btn_bind_icon);
            view_line_common = itemView.findViewById(R.id.view_line_common);
            ll_shop = itemView.findViewById(R.id.ll_shop);
            ll_binding_icon = itemView.findViewById(R.id.ll_binding_icon);
            nearby_shop_privilege = (TextView) itemView.findViewById(R.id.nearby_shop_privilege);

        }
    }

    /**
     * 进入店铺
     */
    private View.OnClickListener returnOnClickShopListener(final String shopID) {
        // Routes through RootComponentJumping with the adapter's context, passing the id under
        // "shopId" without checking it for null.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("shopId", shopID);
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(H5ShopTemplateActivity.class.getName()).paramBundle(mBundle).build();
                RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
            }
        };
    }

    /**
     * 点击绑定店铺
     */
    private View.OnClickListener returnOnclick(final String shopId, final int position, final boolean isItemEdit) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with an empty or null shop id ignore the tap. Otherwise the callback gets
                // both this row's position and the last bound position, so it can tell a change
                // from a first bind.
                if (!TextUtils.isEmpty(shopId)) {
                    mIViewBindingShop.onBind(shopId, position, boundPosition, isItemEdit);
                }

            }
        };
    }

}
