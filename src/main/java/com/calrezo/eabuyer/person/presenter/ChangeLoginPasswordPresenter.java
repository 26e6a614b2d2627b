/*
 * Changes the login password through PersonalDataModel and, on success, logs the user out and
 * routes to the login screen. The view saved in onAttachView drives both the transformer and the
 * subscriber, so changeLoginPwd must run after a view is attached. A failed request only shows the
 * server message, and only when that message is not empty.
 */
package com.calrezo.eabuyer.person.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.login.view.ui.LoginActivity;
import com.calrezo.eabuyer.person.view.interfaces.ChangeLoginPasswordView;
import com.calrezo.eabuyer.persondata.model.PersonalDataModel;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

public class ChangeLoginPasswordPresenter extends Presenter<ChangeLoginPasswordView> {
    /**
     * Null until onAttachView runs; changeLoginPwd and its callbacks read it.
     */
    private ChangeLoginPasswordView changeLoginPasswordView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAttachView(ChangeLoginPasswordView v) {
        super.onAttachView(v);
        changeLoginPasswordView = v;
    }

    public void changeLoginPwd(String oldPwd, String newPwd) {
        PersonalDataModel model = new PersonalDataModel();
        model.modifyLoginPwd(oldPwd, newPwd)
                .compose(new BuyerCommonTransformer<Object>(changeLoginPasswordView))
                .subscribe(new BuyerCommonSubscriber<Object>(changeLoginPasswordView) {
                    @Override
                    public void onNext(@NonNull Object value) {
                        // Calls the base handler first so its usual handling runs before the
                        // logout steps.
                        super.onNext(value);
                        MyToast.show(ActivityManager.INSTANCE.getCurrentActivity().getApplicationContext(), "修改密码成功");
                        // Removing the sticky User stops later EventBus subscribers from receiving
                        // the old logged-in user. The logout and the cleared "token" preference
                        // then drop the old session before the login screen opens.
                        EventBus.getDefault().removeStickyEvent(User.class);
                        LoginCenter.INSTANCE.logout();
                        SharePreferenceUtils.setValue(ActivityManager.INSTANCE.getCurrentActivity().getApplicationContext(), "token", "");
                        // The password screen closes before the login page is opened, so going
                        // back does not return to it.
                        changeLoginPasswordView.finishCurrentActivity();
                        ChangeLoginPasswordPresenter.this.jumpLoginActivity();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        if (!TextUtils.isEmpty(message))
                            MyToast.show(ChangeLoginPasswordPresenter.this.getContext(), message);
                    }
                });
    }

    /**
     * Routes to LoginActivity by class name as the alias, with no parameters, using the
     * presenter's context.
     */
    public void jumpLoginActivity() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(LoginActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }
}
