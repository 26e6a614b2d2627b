/*
 * Routes a buyer to one of two goods detail screens through the page router, choosing the screen
 * by the type string fixed at construction. Each forward method builds a Bundle of ids, wraps it
 * in a router request aliased by the target activity's class name, and jumps from the stored
 * context. A method called with the wrong type throws instead of navigating.
 */
package com.calrezo.eabuyer.goodsdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.goodsdetail.view.activity.SelfGoodsDetailActivityNew;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

public class GoodsDetailManager {
    private Context context;
    /**
     * Compared as a string with TextUtils.equals, so a null type matches neither "1" nor "3" and
     * both forward methods throw.
     */
    private String goodsType;

    /**
     * @param type  商品的类型：1是自营商品,3是店铺普通商品
     */
    public GoodsDetailManager(Context context, String type) {
        this.context = context;
        this.goodsType = type;
    }

    /**
     * 店铺普通商品的详情跳转
     *
     * @param goodsid 商品id
     * @param shopid  店铺id
     */
    public void forwardGoodsDetail(String goodsid, String shopid) {
        // Only type "3" may open the shop goods screen; for example, a manager built with "1"
        // throws IllegalArgumentException here.
        if (TextUtils.equals(goodsType, "3")) {
            Bundle bundle = new Bundle();
            bundle.putString("store_id", shopid);
            bundle.putString("goods_id", goodsid);
            PageRouterRequest params = PageRouterRqBuilder.INSTANCE.getBuilder().
                    alias(SmallShopGoodsDetailActivity.class.getName()).paramBundle(bundle).build();
            RootComponentJumping.INSTANCES.onJump(context, params);
        }else {
            throw new IllegalArgumentException("店铺普通商品 goodsType必须为3");
        }
    }

    /**
     * 自营商品的详情跳转
     *
     * @param goodsid 商品id
     */
    public void forwardGoodsDetail(String goodsid) {
        if (TextUtils.equals(goodsType, "1")) {
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", goodsid);
            PageRouterRequest params = PageRouterRqBuilder.INSTANCE.getBuilder().
                    alias(SelfGoodsDetailActivityNew.class.getName()).paramBundle(bundle).build();
            RootComponentJumping.INSTANCES.onJump(context, params);
        }else {
            throw new IllegalArgumentException("店铺普通商品 goodsType必须为1 或者2");
        }
    }
}
