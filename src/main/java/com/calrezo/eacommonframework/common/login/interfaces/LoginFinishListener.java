/*
 * Callback that receives the logged-in user once login completes; being Serializable, it can be
 * stored in a Bundle.
 */
package com.calrezo.eacommonframework.common.login.interfaces;

import com.calrezo.eacommonframework.common.base.user.User;

import java.io.Serializable;

/**
 * 当 forwardWithLogin 进入登录界面时,登录完成的回调
 */
public interface LoginFinishListener extends Serializable {
    void onLoginFinished(User user);

}
