/*
 * View contract for password entry: the presenter reports success with a PayInfoModel, shows
 * errors, toasts and loading, clears the password and reads the typed SMS code.
 */
package com.calrezo.eabuyer.order.pay.view.iview;

import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.photobase.IMvpView;

public interface IInputPwdView extends IMvpView, BuyerCommonView {

    void usePwdSuccess(PayInfoModel data);

    void setErrorMsg(String msg);

    String getSmsCode();

    void showToast(String msg);

    void showLoading(boolean isLoading);

    void clearPwd();

}
