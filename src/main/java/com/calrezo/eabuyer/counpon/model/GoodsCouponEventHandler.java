/*
 * Groups eight no-argument callback interfaces: three for the top bar (back, shopping cart,
 * search) and five for changes to the goods filter, sale filter, category filter, price filter and
 * coupon layout. The outer class holds no state or logic, so a screen implements only the nested
 * interfaces it needs and calls them directly.
 */
package com.calrezo.eabuyer.counpon.model;

public class GoodsCouponEventHandler {
    public interface OnTopBackClickListener {
        void onTopBackClick();
    }

    public interface OnTopShoppingCartClickListener {
        void onTopShoppingCartClick();
    }

    public interface OnTopSearchClickListener {
        void onTopSearchClick();
    }

    public interface OnGoodsFilterChangeClickListener {
        void onGoodsFilterChangeClick();
    }

    public interface OnGoodsSaleFilterChangeClickListener {
        void onGoodsSaleFilterChangeClick();
    }

    public interface OnGoodsCategoryFilterChangeClickListener {
        void onGoodsCategoryFilterChangeClick();
    }

    public interface OnGoodsPriceFilterChangeClickListener {
        void onGoodsPriceFilterChangeClick();
    }

    public interface OnGoodsCouponLayoutChangeClickListener {
        void onGoodsCouponLayoutChangeClick();
    }
}
