/*
 * Binds a single text row that shows a notice in the shop goods list, or hides itself when the
 * text is empty. Two specific notice strings get a grey background with extra bottom padding.
 * Every other text gets a white background with top padding only. jumpActivity offers a router
 * jump by activity class name.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

public class ShopHomeEmptyGoodsADViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;
    private TextView mTv;
    private Fragment mShopDetailGoodsFragment;

    public ShopHomeEmptyGoodsADViewHolder(Activity activity, Fragment shopDetailGoodsFragment, ViewGroup parent, View itemView) {

        super(itemView);
        this.activity = activity;
        mShopDetailGoodsFragment = shopDetailGoodsFragment;
        this.context = parent.getContext();

        initView(itemView);
        addEvent();

    }

    private void initView(View itemView) {

        mTv = (TextView) itemView.findViewById(R.id.shop_small_empty_tv);

    }

    private void addEvent() {

    }

    public void bindData(ShopHomeAdapterInfo info, String emptyText) {

        // Null and "" both hide the row. The text and style are left untouched in that case, so a
        // recycled row keeps its last styling until it is shown again.
        if (TextUtils.isEmpty(emptyText)) {
            mTv.setVisibility(View.GONE);
        } else {
            mTv.setVisibility(View.VISIBLE);
            mTv.setText(emptyText);
            if (emptyText.equals("───   店主未上架商品   以下是热销商品   ───")
                    || emptyText.equals("不要拉了，所有商品加载成功")) {
                // Matching is exact, so any change to either string, here or where it is produced,
                // turns the row white.
                mTv.setBackgroundColor(context.getResources().getColor(R.color.Buyer_F2F2F2));
                // Top 7 and bottom 15, both passed through dip2px with the holder's context.
                mTv.setPadding(0, Platform.dip2px(context, 7), 0, Platform.dip2px(context, 15));
            } else {
                mTv.setBackgroundColor(context.getResources().getColor(R.color.Buyer_FFFFFF));
                mTv.setPadding(0, Platform.dip2px(context, 10), 0, 0);
            }

        }


    }

    /**
     * The class name is the router alias, and the bundle is passed through unchanged.
     */
    public void jumpActivity(Class cls, Bundle bundle) {
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(cls.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, request);
    }
}
