/*
 * Shows a shop's coupons as a RecyclerView list and, on a tap, asks FlagShipMainPresenter to open
 * the dialog for that coupon. setData supplies the list and triggers a full rebind.
 * onBindViewHolder writes the face value, the minimum-spend line and the expiry text into the
 * holder's cached views.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.shop.suppllierShop.presenter.FlagShipMainPresenter;

import java.util.ArrayList;

public class FlagShipMainCouponRecycAdapter extends RecyclerView.Adapter<FlagShipMainCouponRecycAdapter.CouponViewHolder> {
    /**
     * Null until setData is first called, which getItemCount reports as 0 items.
     */
    private ArrayList<DiscountListModel> coupList;
    private Context context;
    private FlagShipMainPresenter flagShipMainPresenter;

    public FlagShipMainCouponRecycAdapter(Context context, FlagShipMainPresenter flagShipMainPresenter) {
        this.context = context;
        this.flagShipMainPresenter = flagShipMainPresenter;
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebinds every row.
     */
    public void setData(ArrayList<DiscountListModel> data) {
        coupList = data;
        notifyDataSetChanged();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.supplier_coupon_recyc_item_layout, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, final int position) {
        final DiscountListModel discountListModel = coupList.get(position);

        String faceValue = discountListModel.getFaceValue();

        holder.tvAmount.setText(faceValue);
        String minAmount = discountListModel.getMinimumAmount();
        // The minimum amount is wrapped into one line, so 100 shows as 满¥100可用.
        holder.tvMinAmount.setText("满¥" + minAmount + "可用");

        holder.tvDate.setText(discountListModel.getExpireDesc2());
        // The listener captures the coupon and its bind-time position. Because setData rebinds all
        // rows through notifyDataSetChanged, that position stays the coupon's index in the list
        // when it is passed to the presenter.
        holder.llCouponItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagShipMainPresenter.showCouponDialog(discountListModel, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return coupList == null ? 0 : coupList.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llCouponItem;
        private TextView tvAmount;
        private TextView tvMinAmount;
        private TextView tvDate;

        public CouponViewHolder(View itemView) {
            super(itemView);
            llCouponItem = (LinearLayout) itemView.findViewById(R.id.ll_coupon_item);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
            tvMinAmount = (TextView) itemView.findViewById(R.id.tv_coupon_min_amount);
            tvDate = (TextView) itemView.findViewById(R.id.tv_coupon_date);
        }
    }
}
