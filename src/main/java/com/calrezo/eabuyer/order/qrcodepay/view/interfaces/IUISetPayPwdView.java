/*
 * Lets a presenter close the set-pay-password screen.
 */
package com.calrezo.eabuyer.order.qrcodepay.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

public interface IUISetPayPwdView extends MvpView{
    void finishActivity();
}
