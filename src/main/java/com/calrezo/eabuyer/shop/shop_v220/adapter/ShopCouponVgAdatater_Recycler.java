/*
 * Shows a shop's coupons in a RecyclerView, one row per DiscountListModel handed over through
 * setData. Each view holder finds its views and attaches its click listener once. upData then
 * fills the amount, minimum-spend and expiry texts and alternates red and blue styling by row
 * parity. A tap turns the row's model into a ShopCouponItem and passes it, with the row position,
 * to the listener given to the constructor. setData has to run before the list is laid out,
 * because the count and the bindings read the stored list directly.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.ShopCouponVgAdapterItemClick;
import com.calrezo.eabuyer.shop.shop_v220.model.ShopCouponItem;

import java.util.List;

/**
 * 描述：店铺优惠券适配器
 */
public class ShopCouponVgAdatater_Recycler extends RecyclerView.Adapter<ShopCouponVgAdatater_Recycler.ItemViewHolder> {
    /**
     * Set by setData and read by getItemCount, onBindViewHolder and the click handler. It stays
     * null until setData is called, and getItemCount calls size() on it.
     */
    private List<DiscountListModel> list_view;
    private ShopCouponVgAdapterItemClick<ShopCouponItem> mShopCouponVgAdapterItemClick;

    /**
     * Only keeps the click listener; rows appear once setData supplies a list.
     */
    public ShopCouponVgAdatater_Recycler(ShopCouponVgAdapterItemClick itemClick) {
        this.mShopCouponVgAdapterItemClick = itemClick;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_shop_home_coup_item, parent, false);
        return new ItemViewHolder(parent, view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.upData(list_view.get(position));
        Log.e("49", "onBindViewHolder: position==" + position);
    }


    @Override
    public int getItemCount() {
        return list_view.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mLl_content;
        private View mView_line;
        private Context context;
        private TextView mTv_coupon_amount;
        private TextView mTv_coupon_min_amount;
        private TextView mTv_coupon_date;

        public ItemViewHolder(ViewGroup parent, View itemView) {
            super(itemView);
            // The parent's context is kept for the colour lookups in upData. The views and the
            // click listener are set up once here and reused for every later bind of this holder.
            context = parent.getContext();
            initView(itemView);
            addEvents();
        }

        public void upData(DiscountListModel data) {
            mLl_content.setVisibility(View.VISIBLE);
            ShopCouponVgAdatater_Recycler.this.mItem = data;
            // Rows at positions 0, 2 and 4 get the red background with the FA5E71 line colour, and
            // rows 1, 3 and 5 get the blue pair, so the third coupon (position 2) is red.
            int position = getPosition();
            if (position % 2 == 0) {


                mLl_content.setBackgroundResource(R.drawable.store_coupons_red);
                mView_line.setBackgroundColor(context.getResources().getColor(R.color.Buyer_FA5E71));
            } else {
                mLl_content.setBackgroundResource(R.drawable.store_coupons_blue);
                mView_line.setBackgroundColor(context.getResources().getColor(R.color.Buyer_B3C8E2));
            }
            try {
                // getFaceValue() is parsed as a float and cut toward zero for display, so "12.5"
                // shows as "12". A null or unparseable value is caught here and clears the amount
                // text.
                float amountF = Float.parseFloat(data.getFaceValue());
                String amount = ((int) amountF) + "";
                mTv_coupon_amount.setText(amount);
            } catch (Exception e) {
                e.printStackTrace();
                mTv_coupon_amount.setText("");
            }

            // The minimum amount is placed between the two fixed strings as given, so 100 renders
            // as 满100可用, and a null amount would render as the text null.
            mTv_coupon_min_amount.setText("满" + data.getMinimumAmount() + "可用");
            mTv_coupon_date.setText(data.getExpireDesc2());
        }

        private void initView(View view) {
            mLl_content = view.findViewById(R.id.ll_content);
            mView_line = view.findViewById(R.id.view_line);
            mTv_coupon_amount = (TextView) view.findViewById(R.id.tv_coupon_amount);
            mTv_coupon_min_amount = (TextView) view.findViewById(R.id.tv_coupon_min_amount);
            mTv_coupon_date = (TextView) view.findViewById(R.id.tv_coupon_date);
        }

        private void addEvents() {
            mLl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so a recycled holder reports the coupon it currently shows.
                    int position = getPosition();
                    DiscountListModel shopCouponItem = list_view.get(position);
                    // The raw list model is wrapped in a ShopCouponItem, because the listener is
                    // typed for that class.
                    ShopCouponItem item = new ShopCouponItem(shopCouponItem);
                    mShopCouponVgAdapterItemClick.onCouponItemClick(item, position);
                }
            });
        }
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then rebinds every row.
     */
    public void setData(List<DiscountListModel> list) {
        this.list_view = list;
        notifyDataSetChanged();
    }

    private boolean mIsHide;
    private DiscountListModel mItem;

    /**
     * Stores the flag and asks for every row to be rebound.
     */
    public void hideView(boolean isHide) {
        mIsHide = isHide;
        notifyDataSetChanged();
    }


}
