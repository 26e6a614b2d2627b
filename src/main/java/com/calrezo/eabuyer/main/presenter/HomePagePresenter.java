/*
 * Opens a payment screen from the home page. toPayActivity queries the pay-switch model and, on
 * success, routes to either setting a pay password or the QR code payment screen. The attached
 * view is kept in mHomePageView, which feeds both the request's transformer and its subscriber, so
 * toPayActivity relies on onAttachView having run first.
 */
package com.calrezo.eabuyer.main.presenter;

import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.qrcodepay.model.PaySwitchModel;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PaySwitchEntity;
import com.calrezo.eabuyer.order.qrcodepay.view.activity.QRCodePayActivity;
import com.calrezo.eabuyer.order.qrcodepay.view.activity.SetPayPwdActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

public class HomePagePresenter extends BuyerCommonPresenter<HomePageView> {

    private HomePageView mHomePageView;
    @Override
    protected void onAttachView(@NonNull HomePageView humanView) {
        super.onAttachView(humanView);
        mHomePageView=humanView;
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    public void toPayActivity(){
        new PaySwitchModel().queryPaySwitch().compose(new BuyerCommonTransformer<PaySwitchEntity>(mHomePageView)).subscribe(new BuyerCommonSubscriber<PaySwitchEntity>(mHomePageView){
            @Override
            public void onNext(@io.reactivex.annotations.NonNull PaySwitchEntity paySwitchEntity) {
                // A switch of "0" opens SetPayPwdActivity, and any other value, such as "1", opens
                // QRCodePayActivity. Because equals is called on the returned string, the entity
                // must carry a non-null switch value.
                if (paySwitchEntity.getPaySwitch().equals("0")){
                    JumpUtil.jump(HomePagePresenter.this.getContext(), -1, SetPayPwdActivity.class.getName(), null);
                }else{
                    JumpUtil.jump(HomePagePresenter.this.getContext(), -1, QRCodePayActivity.class.getName(), null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failures go only to the base subscriber, so no page is opened when the query
                // fails.
                super.onError(code, msg);
            }
        });
    }
}
