/*
 * Switches the payment-code feature on: setPwd hashes the entered password with StringUtils.MD5,
 * sends the hash to the server, and on confirmation opens the payment-code screen and closes this
 * one.
 */
package com.calrezo.eabuyer.order.qrcodepay.presenter;

import com.cyvirel.baseframework.common.utils.StringUtils;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.qrcodepay.model.PaySwitchModel;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PaySwitchEntity;
import com.calrezo.eabuyer.order.qrcodepay.view.activity.QRCodePayActivity;
import com.calrezo.eabuyer.order.qrcodepay.view.interfaces.IQRCodePayView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

public class SetPayPwdPresenter extends BuyerCommonPresenter<IQRCodePayView> {

    private IQRCodePayView mIQRCodePayView;

    @Override
    protected void onAttachView(IQRCodePayView view) {
        super.onAttachView(view);
        mIQRCodePayView = view;
    }

    public void setPwd(String pwd) {
        String md5 = StringUtils.MD5(pwd);
        new PaySwitchModel().setPaySwitchOpen(md5).compose(new BuyerCommonTransformer<>(mIQRCodePayView))
                .subscribe(new BuyerCommonSubscriber<PaySwitchEntity>(mIQRCodePayView) {
                    @Override
                    public void onNext(@NonNull PaySwitchEntity entity) {
                        // Only a reply whose switch value is 1 opens QRCodePayActivity and
                        // finishes this screen; any other value leaves it open without feedback,
                        // and errors go to the base subscriber alone.
                        if (entity.getPaySwitch().equals("1")) {
                            JumpUtil.jump(getContext(), -1, QRCodePayActivity.class.getName(), null);
                            mIQRCodePayView.finishActivity();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
    }

}
