/*
 * Callback that receives the goods id clicked from a review entry.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.interfaces;

/**
 * 评价层点击跳转商品页
 */

public interface IClickListener {
    void clickEvent(String goodsId);
}
