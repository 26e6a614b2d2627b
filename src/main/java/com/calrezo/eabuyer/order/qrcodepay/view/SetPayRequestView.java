/*
 * View contract for a payment request: it receives the PayInfoModel on success or the
 * ScanErrorEvent on failure.
 */
package com.calrezo.eabuyer.order.qrcodepay.view;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.richscan.model.entity.ScanErrorEvent;

public interface SetPayRequestView extends MvpView{

    void requestPaySuccess(PayInfoModel payGoodsEntity);

    void requestPayError(ScanErrorEvent scanErrorEvent);

}
