/*
 * Modify-password contract: the shared loading and finish callbacks plus a success toast.
 */
package com.calrezo.eabuyer.paymentpassword.interfaces;

/**
 * 修改支付密码接口
 * */
public interface IModifyPasswordView extends IParentCommonView {
    void showToast();
}
