/*
 * Screen contract for flows that request an SMS code, where a presenter sets the code button's
 * text and state, reacts once a code is sent, and hands a bundle to the set-password step.
 */
package com.calrezo.eabuyer.login.view.interfaces;

import android.os.Bundle;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface GetCodeView extends BaseLoginView, BuyerCommonView {
    void showSelectDialog(String msg);                               //显示一个对话框,有两个按钮

    void countDown(String content, boolean enable);                  //设置验证码button显示内容

    void getSMSCodeSuccess();                                        //获取短信验证码成功后的操作

    void forwardSetPwd(Bundle bundle);                               //跳转到设置密码界面
}
