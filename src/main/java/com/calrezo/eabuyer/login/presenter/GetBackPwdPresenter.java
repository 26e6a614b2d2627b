/*
 * Drives the forgot-password screen on top of SMSCodePresenter, switching that base to non-shop
 * mode with setRegisterShop(false) in onCreate. When an SkEntity arrives on the EventBus it hides
 * the loading view and routes to ResetPwdActivity with the sk value. getHelp opens a given URL in
 * WebActivity.
 */
package com.calrezo.eabuyer.login.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.login.model.entities.SkEntity;
import com.calrezo.eabuyer.login.view.interfaces.GetCodeView;
import com.calrezo.eabuyer.login.view.ui.ResetPwdActivity;
import com.calrezo.eacommonframework.common.base.WebActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import org.greenrobot.eventbus.Subscribe;

public class GetBackPwdPresenter extends SMSCodePresenter<GetCodeView> {


    @Override
    protected void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // RegisterPresenter sets the same flag to true; this is the only base setting this class
        // changes.
        setRegisterShop(false);
    }

    @Subscribe
    public void onEvent(SkEntity skEntity) {
        mView.hideLoading();
        String sk = skEntity.getSk();
        // A fresh bundle holding only "sk", so none of this page's incoming values reach
        // ResetPwdActivity.
        Bundle bundle = new Bundle();
        bundle.putString("sk", sk);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .alias(ResetPwdActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * 用户忘记密码、忘记手机卡等的帮助
     */
    public void getHelp(String url) {
        // The url is placed under the "url" key exactly as given, with no check for null or empty.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .alias(WebActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }
}
