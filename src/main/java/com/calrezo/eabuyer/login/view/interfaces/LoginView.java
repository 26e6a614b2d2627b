/*
 * Login screen contract that adds error recovery and keyboard hiding, for the presenter to call,
 * beyond the shared feedback calls.
 */
package com.calrezo.eabuyer.login.view.interfaces;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface LoginView extends BaseLoginView, BuyerCommonView {

    void onLoginError();                                      //错误的话清除密码框的密码,并获焦,让用户重新输入

    void closeKeyboard();                                     //隐藏键盘,防止遮挡提示信息dialog,键盘IME会收缩,看不到dialog;
}
