/*
 * Payment-password recovery contract: shared callbacks plus input, code and SMS-failure hooks.
 */
package com.calrezo.eabuyer.paymentpassword.interfaces;

public interface IGetBackPayPwdView extends IParentCommonView{
    void callBack(String inputStr);
    void setCode();
    void smsFail();
}
