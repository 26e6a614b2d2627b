/*
 * Callback run by LoginCenter.cancelLogin when login is cancelled.
 */
package com.calrezo.eacommonframework.common.login.interfaces;

/**
 * 登陆被取消的回调
 */
public interface OnLoginCancelListener {
    void onLoginCancel();

}
