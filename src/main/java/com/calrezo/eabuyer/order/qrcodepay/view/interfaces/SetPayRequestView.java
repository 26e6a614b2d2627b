/*
 * Reports a payment request's outcome: a PayInfoModel on success, a ScanErrorEvent on failure.
 */
package com.calrezo.eabuyer.order.qrcodepay.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.richscan.model.entity.ScanErrorEvent;

public interface SetPayRequestView extends MvpView {
    void requestPaySuccess(PayInfoModel model);
    void requestPayError(ScanErrorEvent event);
}
