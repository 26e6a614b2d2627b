/*
 * Renders nearby shops, one card each: a strip of up to three goods thumbnails with prices,
 * coupon-name tags in a TagFlowLayout, a cashier-offer line, distance, goods count, sales, a logo
 * and an optional member icon. onBindViewHolder works from one NearByShopVM and resets the
 * visibility, text and listeners of each view it touches, because NearByHolder instances are
 * recycled across shops. Taps on goods go through returnGoodsItemClick to the goods detail page.
 * Taps on the card areas and coupon tags go through returnOnClickListener to the H5 shop template
 * page. setData replaces the list, and upData appends to it.
 */
package com.calrezo.eabuyer.nearby.adapter;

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
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.nearby.model.vm.NearByGoodsVm;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;
import com.calrezo.eabuyer.nearby.model.vm.ShopCouponVm;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

public class NearByAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NearByShopVM> list = new ArrayList<>();
    private Context context;

    public NearByAdapter(Context context, List<NearByShopVM> list) {
        this.list = list;
        this.context = context;
    }


    /**
     * Keeps the caller's list object itself, so a later upData appends into that same list.
     */
    public void setData(List<NearByShopVM> list) {

        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of shops to the current list and redraws every row, not only the
     * inserted range.
     */
    public void upData(List<NearByShopVM> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the XML layout params apply without
        // adding the view to the parent yet.
        return new NearByHolder(LayoutInflater.from(context).inflate(R.layout.item_near_by_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NearByShopVM mNearByShopVM = list.get(position);
        // The goods list must be non-null here; an empty list hides the whole goods strip.
        List<NearByGoodsVm> goodsList = mNearByShopVM.getNearByGoodsVmList();
        final NearByHolder mHolder = (NearByHolder) holder;

        // 商品列表 start

        if (goodsList.size() == 0) {
            // With no goods, the strip, its divider and all three slots use GONE, so the card
            // shrinks instead of leaving blank space.
            mHolder.ll_googs_list.setVisibility(View.GONE);
            mHolder.view_line_2.setVisibility(View.GONE);
            mHolder.iv_goods_1.setVisibility(View.GONE);
            mHolder.tv_1_goods_price.setVisibility(View.GONE);
            mHolder.iv_goods_2.setVisibility(View.GONE);
            mHolder.tv_2_goods_price.setVisibility(View.GONE);
            mHolder.iv_goods_3.setVisibility(View.GONE);
            mHolder.tv_3_goods_price.setVisibility(View.GONE);

        } else {
            mHolder.ll_googs_list.setVisibility(View.VISIBLE);

            // Slots 1 to 3 show goods at indices 0 to 2, and goods past the third are not shown.
            // An unused slot becomes INVISIBLE, not GONE, so it keeps its place. For example, two
            // goods show slots 1 and 2, and slot 3 stays blank but still takes space.
            if (goodsList.size() > 0) {
                mHolder.iv_goods_1.setVisibility(View.VISIBLE);
                mHolder.tv_1_goods_price.setVisibility(View.VISIBLE);

                Glide.with(context).load(goodsList.get(0).getGoodsImg()).crossFade().into(mHolder.iv_goods_1);
                // The price is concatenated after a yuan sign; a price of 12.5 becomes "¥12.5".
                mHolder.tv_1_goods_price.setText("¥" + goodsList.get(0).getGoodsBasic().getGoodsPrice());

                // The listener captures this good and the shop id, replacing whatever listener a
                // previous shop left on this recycled slot.
                mHolder.iv_goods_1.setOnClickListener(returnGoodsItemClick(goodsList.get(0).getGoodsBasic(), mNearByShopVM.getShopID()));
            } else {
                mHolder.iv_goods_1.setVisibility(View.INVISIBLE);
                mHolder.tv_1_goods_price.setVisibility(View.INVISIBLE);
            }

            if (goodsList.size() > 1) {
                mHolder.iv_goods_2.setVisibility(View.VISIBLE);
                mHolder.tv_2_goods_price.setVisibility(View.VISIBLE);
                Glide.with(context).load(goodsList.get(1).getGoodsImg()).crossFade().into(mHolder.iv_goods_2);
                mHolder.tv_2_goods_price.setText("¥" + goodsList.get(1).getGoodsBasic().getGoodsPrice());

                mHolder.iv_goods_2.setOnClickListener(returnGoodsItemClick(goodsList.get(1).getGoodsBasic(), mNearByShopVM.getShopID()));
            } else {
                mHolder.iv_goods_2.setVisibility(View.INVISIBLE);
                mHolder.tv_2_goods_price.setVisibility(View.INVISIBLE);
            }

            if (goodsList.size() > 2) {
                mHolder.iv_goods_3.setVisibility(View.VISIBLE);
                mHolder.tv_3_goods_price.setVisibility(View.VISIBLE);
                Glide.with(context).load(goodsList.get(2).getGoodsImg()).crossFade().into(mHolder.iv_goods_3);
                mHolder.tv_3_goods_price.setText("¥" + goodsList.get(2).getGoodsBasic().getGoodsPrice());

                mHolder.iv_goods_3.setOnClickListener(returnGoodsItemClick(goodsList.get(2).getGoodsBasic(), mNearByShopVM.getShopID()));
            } else {
                mHolder.iv_goods_3.setVisibility(View.INVISIBLE);
                mHolder.tv_3_goods_price.setVisibility(View.INVISIBLE);
            }
        }

        // The shared divider hides only when the shop has no coupons, no cashier offer and no
        // goods; any one of the three keeps it visible.
        if ((mNearByShopVM.getShopCouponVmList() == null || mNearByShopVM.getShopCouponVmList().size() == 0) && TextUtils.isEmpty(mNearByShopVM.getCashierOffers()) && goodsList.size() == 0) {
            mHolder.view_line_common.setVisibility(View.GONE);
        } else {
            mHolder.view_line_common.setVisibility(View.VISIBLE);
        }

        if (mNearByShopVM.getShopCouponVmList() == null || mNearByShopVM.getShopCouponVmList().size() <= 0) {
            mHolder.flow_coupon.setVisibility(View.GONE);
        } else {
            mHolder.flow_coupon.setVisibility(View.VISIBLE);

            final List<String> datas = new ArrayList<>();
            for (ShopCouponVm mShopCouponVm : mNearByShopVM.getShopCouponVmList()) {
                datas.add(mShopCouponVm.getCouponName());

            }

            // The shop id is stored on the holder instead of captured because the tag adapter is
            // built once per holder. Its getView reads the holder's current shopID when tags are
            // laid out, so tags opened after recycling go to the latest bound shop.
            mHolder.shopID = mNearByShopVM.getShopID();
            // The flow layout's tag caches its TagAdapter. The first bind on a holder creates and
            // attaches it, and later binds only pass the new coupon names to changeData.
            if (mHolder.flow_coupon.getTag() == null) {
                TagAdapter<String> adapter = new TagAdapter<String>(datas) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_buyer, parent, false);
                        view.setText(s);
                        view.setOnClickListener(returnOnClickListener(mHolder.shopID));
                        return view;
                    }
                };
                mHolder.flow_coupon.setAdapter(adapter);
                mHolder.flow_coupon.setTag(adapter);
            } else {
                TagAdapter tag = (TagAdapter) mHolder.flow_coupon.getTag();
                tag.changeData(datas);
            }


        }

        mHolder.shop_name.setText(mNearByShopVM.getShopName());


        if (TextUtils.isEmpty(mNearByShopVM.getCashierOffers())) {
            mHolder.shop_privilege.setVisibility(View.GONE);
        } else {

            mHolder.shop_privilege.setVisibility(View.VISIBLE);
            mHolder.view_line_2.setVisibility(View.VISIBLE);
            // Without coupon tags above it, the offer line gets 11dp top and bottom padding,
            // converted by Platform.dip2px, and no side padding. Otherwise it gets back the
            // padding recorded from the layout in the holder constructor.
            if (mHolder.flow_coupon.getVisibility() == View.GONE) {
                // 设置间距
                int dp = Platform.dip2px(context, 11);
                mHolder.shop_privilege.setPadding(0, dp, 0, dp);
            } else {
                mHolder.shop_privilege.setPadding(mHolder.privilegePadding[0], mHolder.privilegePadding[1], mHolder.privilegePadding[2], mHolder.privilegePadding[3]);
            }
            // The view's tag stores the offer text from this holder's first bind and is not
            // changed afterwards. Both branches still display the current shop's offer text.
            if (mHolder.shop_privilege.getTag() == null) {
                mHolder.shop_privilege.setTag(mNearByShopVM.getCashierOffers());
                mHolder.shop_privilege.setText(mNearByShopVM.getCashierOffers());
            } else {
                String tag = (String) mHolder.shop_privilege.getTag();
                if (tag.equals(mNearByShopVM.getCashierOffers())) {
                    mHolder.shop_privilege.setText(tag);
                } else {
                    mHolder.shop_privilege.setText(mNearByShopVM.getCashierOffers());
                }
            }

        }

        // This runs after the goods and offer steps, so it sets the final state of view_line_2:
        // hidden only when there is neither an offer nor any coupon.
        if (TextUtils.isEmpty(mNearByShopVM.getCashierOffers()) && (mNearByShopVM.getShopCouponVmList() == null || mNearByShopVM.getShopCouponVmList().size() == 0)) {
            mHolder.view_line_2.setVisibility(View.GONE);
        } else {
            mHolder.view_line_2.setVisibility(View.VISIBLE);
        }

        mHolder.shop_distance.setText(mNearByShopVM.getDistanceDic());

        // The count line appears only when a count string is present; "15" is shown as "共15件商品",
        // and an empty value hides the line.
        if (!TextUtils.isEmpty(mNearByShopVM.getShopGoodsNum())) {
            mHolder.shop_goods_count.setVisibility(View.VISIBLE);
            mHolder.shop_goods_count.setText("共" + mNearByShopVM.getShopGoodsNum() + "件商品");
        } else {
            mHolder.shop_goods_count.setVisibility(View.GONE);
        }

        // Sales are always shown, prefixed with 销量.
        mHolder.shop_sales_volume.setText("销量" + mNearByShopVM.getShopSales());

        Glide.with(context).load(mNearByShopVM.getShopLogo()).into(mHolder.iv_shop_img);

        // Without a member icon URL the icon is hidden, so a recycled holder does not keep the
        // previous shop's icon.
        if (!TextUtils.isEmpty(mNearByShopVM.getMemberIcon())) {
            mHolder.shop_numberIcon.setVisibility(View.VISIBLE);

            Glide.with(context).load(mNearByShopVM.getMemberIcon()).into(mHolder.shop_numberIcon);
        } else {
            mHolder.shop_numberIcon.setVisibility(View.GONE);
        }


        // Both content areas open the same shop page for this shop id.
        mHolder.ll_content.setOnClickListener(returnOnClickListener(mNearByShopVM.getShopID()));
        mHolder.ll_content2.setOnClickListener(returnOnClickListener(mNearByShopVM.getShopID()));
    }

    /**
     * Builds one listener per good. Each tap creates a GoodsDetailManager with the context and "3"
     * and forwards to that good's id within the given shop.
     */
    private View.OnClickListener returnGoodsItemClick(final GoodsBasic goodsBasic, final String shopID) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GoodsDetailManager(context, "3").forwardGoodsDetail(goodsBasic.getGoodsId(), shopID);
            }
        };
    }

    /**
     * Builds a PageRouterRequest whose alias is the H5ShopTemplateActivity class name and whose
     * bundle carries the shop id under "shopId", then hands it to RootComponentJumping for
     * navigation.
     */
    private View.OnClickListener returnOnClickListener(final String shopID) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopID);

                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .alias(H5ShopTemplateActivity.class.getName()).paramBundle(bundle).build();

                RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
            }
        };
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class NearByHolder extends RecyclerView.ViewHolder {
        private View ll_content;
        private View ll_content2;
        private TagFlowLayout flow_coupon;

        private LinearLayout ll_googs_list;
        private ImageView iv_goods_1;
        private ImageView iv_goods_2;
        private ImageView iv_goods_3;
        private TextView tv_1_goods_price;
        private TextView tv_2_goods_price;
        private TextView tv_3_goods_price;
        private ImageView iv_shop_img;
        private TextView shop_name;
        private TextView shop_privilege;
        private TextView shop_distance;
        private TextView shop_goods_count;

        private TextView shop_sales_volume;
        private ImageView shop_numberIcon;
        private View view_line_2;
        private View view_line_common;
        /**
         * Id of the shop last bound to this holder; the cached coupon tag adapter reads it when it
         * builds tag click listeners.
         */
        private String shopID;
        /**
         * Left, top, right and bottom padding of the offer line as inflated, restored whenever
         * coupon tags are visible.
         */
        private int[] privilegePadding;

        public NearByHolder(View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            ll_content2 = itemView.findViewById(R.id.ll_content2);
            flow_coupon = (TagFlowLayout) itemView.findViewById(R.id.flow_coupon);
            ll_googs_list = (LinearLayout) itemView.findViewById(R.id.ll_goods_list_layout);
            iv_goods_1 = (ImageView) itemView.findViewById(R.id.iv_goods_1);
            iv_goods_2 = (ImageView) itemView.findViewById(R.id.iv_goods_2);
            iv_goods_3 = (ImageView) itemView.findViewById(R.id.iv_goods_3);
            tv_1_goods_price = (TextView) itemView.findViewById(R.id.tv_1_goods_price);
            tv_2_goods_price = (TextView) itemView.findViewById(R.id.tv_2_goods_price);
            tv_3_goods_price = (TextView) itemView.findViewById(R.id.tv_3_goods_price);
            iv_shop_img = (ImageView) itemView.findViewById(R.id.iv_shop_img);
            shop_name = (TextView) itemView.findViewById(R.id.shop_name);
            shop_distance = (TextView) itemView.findViewById(R.id.shop_distance);
            shop_goods_count = (TextView) itemView.findViewById(R.id.shop_goods_count);
            shop_sales_volume = (TextView) itemView.findViewById(R.id.shop_sales_volume);
            shop_numberIcon = (ImageView) itemView.findViewById(R.id.shop_member_icon);
            shop_privilege = (TextView) itemView.findViewById(R.id.nearby_shop_privilege);
            // Captured before any bind changes the padding, so these are the layout's own values.
            privilegePadding = new int[]{shop_privilege.getPaddingLeft(), shop_privilege.getPaddingTop(), shop_privilege.getPaddingRight(), shop_privilege.getPaddingBottom()};
            view_line_2 = itemView.findViewById(R.id.view_line_2);
            view_line_common = itemView.findViewById(R.id.view_line_common);
        }
    }
}
