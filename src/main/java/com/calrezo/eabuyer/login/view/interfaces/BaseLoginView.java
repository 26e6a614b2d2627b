/*
 * Feedback contract for login-area screens: toast and dialog messages on top of the inherited
 * loading calls.
 */
package com.calrezo.eabuyer.login.view.interfaces;

import com.calrezo.eacommonframework.common.view.LoadingView;

public interface BaseLoginView extends LoadingView {

    /**
     * 显示Toast
     */
    void showToast(String msg);

    /**
     * 显示dialog
     *
     * @param msg
     */
    void showDialog(String msg);

}
