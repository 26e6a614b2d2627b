package com.calrezo.eabuyer.goodsdetail.presenter;

import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the goods-detail and cart presenters: they receive their cart, settle and collect
 * results as EventBus events, so the presenter is subscribed while its view is attached.
 */
public class CommonGoodsDetailPresenter<V extends BuyerCommonView> extends BuyerCommonPresenter<V> {

    @Override
    protected void onAttachView(V view) {
        super.onAttachView(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
