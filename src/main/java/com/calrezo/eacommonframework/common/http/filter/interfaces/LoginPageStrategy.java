/*
 * Handles a login-related error by optionally routing to a main activity tab, then clearing the
 * session: logout, blank token in memory and preferences, and push unbind. The reason is shown
 * later, by posting it with its display on EventBus one second after dos returns. The state given
 * to the constructor decides the routing; the other constructors leave it at 0, which skips it.
 */
package com.calrezo.eacommonframework.common.http.filter.interfaces;

import android.content.Context;
import android.os.Bundle;

import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;
import com.calrezo.eacommonframework.common.http.model.UiShowErrorModel;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.push.untils.PushUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginPageStrategy implements PageStrategy {

    private RequestInfo requestInfo;
    private int state;

    public LoginPageStrategy() {
    }

    public LoginPageStrategy(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public LoginPageStrategy(RequestInfo requestInfo, int state) {
        this.requestInfo = requestInfo;
        this.state = state;
    }

    @Override
    public void dos(Context activity, String reason, UiShowErrorCode mUiShowErrorCode) {
        // Only these two states first open the main activity with jump.main.tab set to 0; every
        // other state goes straight to the session clearing below.
        if (state == 3820114 || state == 3820115) {
            String modulePath = "com.calrezo.eabuyer.main.view.ui.activity.MainActivity";
            Bundle bundle = new Bundle();
            bundle.putInt("jump.main.tab", 0);
            PageRouterRequest mPageRouterRequest = new PageRouterRequest("EABA", modulePath, bundle);
            RootComponentJumping.INSTANCES.onJump(activity, mPageRouterRequest);
        }
        LoginCenter.INSTANCE.logout();
        // The token is blanked both in memory and in preferences under the "token" key.
        LocalInfoControlCenter.INSTANCES.setToken("");
        SharePreferenceUtils.setValue(activity, "token", "");
        PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "2");
        delayPostEvent(reason, mUiShowErrorCode);
    }

    private void delayPostEvent(final String reason, final UiShowErrorCode mUiShowErrorCode) {
        // Each call creates its own Timer, and the task cancels it after its single run so its
        // thread can end. The post happens on that timer thread, so subscribers get it off the
        // main thread unless their thread mode moves it.
        final Timer mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new UiShowErrorModel(mUiShowErrorCode, new ErrorMsg(reason)));
                mTimer.cancel();
            }
        };
        mTimer.schedule(task, 1000);
    }
}
