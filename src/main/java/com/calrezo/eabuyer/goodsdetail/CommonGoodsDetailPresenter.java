package com.calrezo.eabuyer.goodsdetail;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

/**
 * Older import path of the goods-detail/cart base presenter; same behaviour.
 */
public class CommonGoodsDetailPresenter<V extends BuyerCommonView>
        extends com.calrezo.eabuyer.goodsdetail.presenter.CommonGoodsDetailPresenter<V> {
}
