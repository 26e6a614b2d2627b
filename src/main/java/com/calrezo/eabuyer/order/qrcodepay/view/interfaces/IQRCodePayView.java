/*
 * Callbacks a presenter uses to drive the payment-code screen: closing it, showing a code bitmap
 * with its pay-type code, errors and loading.
 */
package com.calrezo.eabuyer.order.qrcodepay.view.interfaces;

import android.graphics.Bitmap;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

/**
 * 付款码界面
 */

public interface IQRCodePayView extends BuyerCommonView {
    //完成Activity
    void finishActivity();

    void setQRCode(Bitmap bm, String payType);

    void error();

    void showLoading();

    void hideLoading();

}
