/*
 * View contract for the payment dialog: the presenter fills its channel list, title and amounts,
 * toggles the balance row, and opens or closes it through show and dismiss.
 */
package com.calrezo.eabuyer.order.pay.view.iview;

import com.calrezo.eabuyer.order.pay.view.viewobject.PayItemViewObj;
import com.calrezo.eacommonframework.common.photobase.IMvpView;

import java.util.List;

public interface IPayView extends IMvpView {

    void show();

    void dismiss();

    void setListDat(List<PayItemViewObj> payItemViewObjList);

    boolean isGroup();

    void setTitle(String title);

    void setNeedPay(double needPay);

    void setBalance(double balance);

    void setDeductibleAmount(double deductibleAmount);

    void setBalanceVisible(boolean visible);

    /**
     * 设置支付成功后是否关闭界面
     */
    void setIsSuccessClose(boolean successClose);
}
