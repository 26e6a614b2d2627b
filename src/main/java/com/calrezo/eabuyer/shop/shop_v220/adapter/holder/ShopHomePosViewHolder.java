/*
 * Shows the shop's discount description line in the shop home list, or hides the block when there
 * is none. It has no click handling, since addEvent registers nothing.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;

public class ShopHomePosViewHolder extends RecyclerView.ViewHolder{

    private Activity activity;
    private Context context;

    private LinearLayout mPosLlayout;
    private ImageView mIv;
    private TextView mTv;

    public ShopHomePosViewHolder(Activity activity, ViewGroup parent, View itemView) {
        super(itemView);
        this.activity = activity;
        context = parent.getContext();

        initView(itemView);
        addEvent();
    }


    /**
     * 初始化View
     * @param view
     */
    private void initView(View view) {
        mIv = (ImageView) view.findViewById(R.id.shop_small_pos_iv);
        mTv = (TextView) view.findViewById(R.id.shop_small_pos_tv);
        mPosLlayout = (LinearLayout) view.findViewById(R.id.shop_small_pos_llayout);
    }


    private void addEvent() {
    }


    /**
     * Visibility is set on every bind, so a recycled holder doesn't keep a block shown for an
     * earlier item. Both a null and an empty description hide it.
     */
    public void bindData(ShopHomeAdapterInfo info) {
        if (!TextUtils.isEmpty(info.getDiscountDescription())) {
            mTv.setText(info.getDiscountDescription());
            mPosLlayout.setVisibility(View.VISIBLE);
        } else {
            mPosLlayout.setVisibility(View.GONE);
        }
    }
}
