/*
 * Gathers the goods detail screen's click callback interfaces as nested types of one holder class,
 * so callers refer to them as EventHandler.Name. Several interfaces reuse method names such as
 * onShopClick, onCollectClick and onShareClick, so a class that implements more than one of them
 * answers each shared name with a single method.
 */
package com.calrezo.eabuyer.goodsdetail.model;

import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;

/**
 * 说 明 ： 商品详情监听事件统一定义
 */

public class EventHandler {
    /**
     * A four-button bottom bar; its add and buy methods share their names with those in
     * OnBottomButtonClickListener.
     */
    public interface OnNewBottomClickListener{
        void onShopClick();
        void onCollectClick();
        void onAddClick();
        void onBuyNowClick();
    }

    public interface OnBottomButtonClickListener{
        void onAddClick();
        void onBuyNowClick();
    }
    public interface OnGoodsDetailToolbarClickListener{
        void onLeftClick();
        void onMoreClick();
    }
    public interface OnShareClickListener{
        void onShareClick();
    }
    public interface OnPopWindowClickListener{
        void onHomeClick();
        void onCollectClick();
        void onShareClick();
    }
    public interface OnSkuClickListener{
        void onSkuClick();
    }
    public interface OnShopClickListener{
        void onShopClick();
    }
    public interface OnDiscountClickListener{
        void onDiscountClick();
    }
    public interface OnDeliveryClickListener{
        void onDeliveryClick();
    }
    public interface OnStarCouponClickListener{
        void onStarCouponClick();
    }
    public interface OnPackageGoodsClickListener{
        void onPackageGoodsClick();
    }
    /**
     * The only interface here that extends BaseClickListener, and the only callback that takes an
     * argument: the goodsId of the tapped item.
     */
    public interface OnPackageGoodsItemClickListener extends BaseClickListener{
        void onItemClick(String goodsId);
    }
    public interface OnSupplierClickListener{
        void onShopClick();
        void onCallPhoneClick();
    }
}
