package com.calrezo.eabuyer.order.qrcodepay.view;

import android.graphics.Bitmap;

import com.calrezo.eacommonframework.common.view.LoadingView;

/**
 * 支付二维码
 */

public interface IQRCodePayView extends LoadingView {

    /**
     * 拿到支付二维码，显示出来
     * @param bitmap
     */
    void setQRCode(Bitmap bitmap,String payid);

    /**
     * 请求错误
     */
    void error();
}
