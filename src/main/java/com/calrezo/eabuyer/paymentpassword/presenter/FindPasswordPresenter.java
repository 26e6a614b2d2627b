/*
 * Sets or resets the payment password. On attach, initView reads the route bundle and tells the
 * view which title to show. networkRequest then hashes the entered password with MD5. If the
 * bundle carried an "sk" value, the hash goes to the reset call; otherwise it goes to the
 * first-time set call. Both success paths meet in UnifiedPprocessingMethod, which notifies
 * listeners, updates the cached user and closes the view. The view must be attached before
 * networkRequest, because sk, where and isFirst are only filled by initView.
 */
package com.calrezo.eabuyer.paymentpassword.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.StringUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.paymentpassword.interfaces.IFindPasswordView;
import com.calrezo.eabuyer.paymentpassword.model.ChangeUserEventBus;
import com.calrezo.eabuyer.paymentpassword.model.FindPwdEventBus;
import com.calrezo.eabuyer.paymentpassword.network.PaymentPwdNetwork;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

public class FindPasswordPresenter extends Presenter<IFindPasswordView> {

    private IFindPasswordView iFindPasswordView;

    /**
     * sk
     **/
    private String sk;

    /**
     * 区分支付和我的调用
     */
    private String where;

    /**
     * 区分是否首次设置,标题名称
     */
    private boolean isFirst = false;

    @Override
    protected void onAttachView(IFindPasswordView view) {
        super.onAttachView(view);
        this.iFindPasswordView = view;
        initView();
    }

    private void initView() {
        Bundle bundle = getBundle();
        // GetBackPayPwdPresenter puts "sk" here after the SMS code is verified; it is absent when
        // the user is setting a password for the first time.
        sk = bundle.getString("sk");
        where = bundle.getString("where");
        // getBoolean yields false when the key is absent, so callers that omit "isfirstset" get
        // the non-first title and no user update.
        isFirst = bundle.getBoolean("isfirstset");
        iFindPasswordView.callBackTitle(isFirst);
    }

    public void networkRequest(String psw) {
        iFindPasswordView.showLoading();
        // A null or empty sk selects the plain set call below, which sends only the hashed
        // password.
        if (!TextUtils.isEmpty(sk)) {
            PaymentPwdNetwork.findPaypwdHelper(sk,StringUtils.MD5(psw))
                    .compose(new BuyerCommonTransformer<>(iFindPasswordView))
                    .subscribe(new BuyerCommonSubscriber<Object>(iFindPasswordView) {
                        @Override
                        public void onNext(@NonNull Object result) {
                            UnifiedPprocessingMethod();
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            // Only the success handler hides the loading indicator, so each error
                            // path must hide it here or the spinner stays up.
                            super.onError(code, errorMsg);
                            iFindPasswordView.hideLoading();
                        }
                    });
        } else {
            PaymentPwdNetwork.setPaypwdHelper(StringUtils.MD5(psw))
                    .compose(new BuyerCommonTransformer<>(iFindPasswordView))
                    .subscribe(new BuyerCommonSubscriber<Object>(iFindPasswordView) {
                        @Override
                        public void onNext(@NonNull Object result) {
                            UnifiedPprocessingMethod();
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            super.onError(code, errorMsg);
                            iFindPasswordView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 统一处理方法
     */
    private void UnifiedPprocessingMethod() {
        iFindPasswordView.hideLoading();
        // TextUtils.equals is null-safe, so a missing "where" simply skips the FindPwdEventBus
        // post.
        if (TextUtils.equals(where, "1")) {
            EventBus.getDefault().post(new FindPwdEventBus());
        }
        // After a first-time setup, the cached login user is marked with hasPayPwd "1" and written
        // back through LoginCenter. ChangeUserEventBus then tells subscribers to reread the user.
        if (isFirst) {
            User user = LoginCenter.INSTANCE.getUser();
            if (user != null) {
                UserInfo userInfo = user.getUserInfo();
                userInfo.setHasPayPwd("1");
                user.setUserInfo(userInfo);
                LoginCenter.INSTANCE.setUser(user);
                EventBus.getDefault().post(new ChangeUserEventBus());
            }
        }
        MyToast.show(getContext(), "设置成功");
        iFindPasswordView.finishView();
    }

}
