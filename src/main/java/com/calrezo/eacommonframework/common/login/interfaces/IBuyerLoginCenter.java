/*
 * Buyer-side login center contract built on ILoginCenter. It gates navigation and requests behind
 * login, is told when a request is intercepted (with or without a reason), and receives and
 * exposes the logged-in User.
 */
package com.calrezo.eacommonframework.common.login.interfaces;

import android.content.Context;
import android.os.Bundle;

import com.cyvirel.baseframework.logincenter.ILoginCenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

public interface IBuyerLoginCenter extends ILoginCenter {

    void forwardWithLogin(Context context, Bundle bundle, LoginFinishListener listener);

    void requestWithLogin(HttpConnection httpConnection, RequestModel requestModel);

    void onRequestIntercepted(RequestInfo requestInfo, String reason);

    void onRequestIntercepted(RequestInfo requestInfo);

    /**
     * WXEntryActivity calls this after a WeChat login with a User holding phone, ud, token and
     * profile.
     */
    void onLoginFinish(User user);

    User getUser();

    @Override
    void logout();
}
