/*
 * Binds a horizontally scrolling coupon list inside a shop home list. The constructor sets up the
 * RecyclerView's layout manager. bindData either hides the row when there are no coupons, or
 * installs a fresh adapter whose item clicks the fragment handles and then optionally scrolls to a
 * saved position.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopCouponVgAdatater_Recycler;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailGoodsFragment;

public class ShopHomeCoupViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;
    private RecyclerView mRecyclerView;
    private RelativeLayout mCoupRlayout;
    private ShopCouponVgAdatater_Recycler mShopCouponVgAdapter;
    private ShopDetailGoodsFragment mShopDetailGoodsFragment;

    public ShopHomeCoupViewHolder(Activity activity, ShopDetailGoodsFragment shopDetailGoodsFragment, ViewGroup parent, View itemView) {

        super(itemView);
        this.activity = activity;
        mShopDetailGoodsFragment = shopDetailGoodsFragment;
        this.context = parent.getContext();

        initView(itemView);
        addEvent();

    }

    private void initView(View itemView) {

        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.shop_small_coup_recyclerview);
        // Horizontal and not reversed, so coupons read left to right.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(true);
        mCoupRlayout = (RelativeLayout) itemView.findViewById(R.id.shop_small_coup_rlayout);

    }

    private void addEvent() {

    }

    public void bindData(ShopHomeAdapterInfo info, int pos) {//优惠券

        if (info.getCoupList() == null || info.getCoupList().size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mCoupRlayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mCoupRlayout.setVisibility(View.VISIBLE);
            // A new adapter is made on every bind rather than reused, so its click listener always
            // comes from the fragment's current return value.
            mShopCouponVgAdapter = new ShopCouponVgAdatater_Recycler(mShopDetailGoodsFragment.returnShopCouponVgAdapterItemClick());
            mRecyclerView.setAdapter(mShopCouponVgAdapter);
            mShopCouponVgAdapter.setData(info.getCoupList());
            //当有更新数据的时候，会刷新recyclerview，这时候就让recyclerview滚动到原来的位置
            if (pos != -1) {
                // A pos of -1 means no scroll. Any other value, for example 3, smooth-scrolls so
                // that coupon 3 is visible again after the list is rebuilt.
                mRecyclerView.smoothScrollToPosition(pos);
            }
        }

    }

}
