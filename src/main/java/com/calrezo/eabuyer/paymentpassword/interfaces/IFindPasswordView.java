/*
 * Find-password screen contract: shared callbacks plus a title callback taking isMobile.
 */
package com.calrezo.eabuyer.paymentpassword.interfaces;

/**
 * 找回密码页面接口
 * */
public interface IFindPasswordView extends IParentCommonView{

    void callBackTitle(boolean isMobile);
}
