/*
 * Drives the registration screen on top of SMSCodePresenter, with setRegisterShop(true) in
 * onCreate. On attach it requests an invite code for the bundle's shop_id, if one is present, and
 * hands the result to the RegisterView. When an SkEntity arrives on the EventBus it passes the sk
 * to the view's forwardSetPwd rather than routing itself. It also routes to LoginActivity and
 * opens the registration agreement page.
 */
package com.calrezo.eabuyer.login.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.login.model.entities.SkEntity;
import com.calrezo.eabuyer.login.model.repository.GetInviteCodeModel;
import com.calrezo.eabuyer.login.view.interfaces.GetCodeView;
import com.calrezo.eabuyer.login.view.interfaces.RegisterView;
import com.calrezo.eabuyer.login.view.ui.LoginActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class RegisterPresenter extends SMSCodePresenter<RegisterView> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRegisterShop(true);
    }

    @Override
    protected void onAttachView(GetCodeView view) {
        super.onAttachView(view);
        getInviteCode();
    }


    /**
     * 获取邀请码
     */
    private void getInviteCode() {
        // Reads the mBundle field directly; without a shop_id no request is made and no loading
        // state is shown.
        String shopId = mBundle.getString("shop_id");
        if (!TextUtils.isEmpty(shopId)) {
            GetInviteCodeModel getInviteCodeModel = new GetInviteCodeModel();
            // Uses loading(true) and loading(false) rather than showLoading and hideLoading, so
            // this request's indicator is separate from the SMS flow's.
            mView.loading(true);
            getInviteCodeModel.getInviteCode(shopId)
                    .compose(new BuyerCommonTransformer<JSONObject>(mView))
                    .subscribe(new BuyerCommonSubscriber<JSONObject>(mView) {
                        @Override
                        public void onNext(JSONObject value) {
                            super.onNext(value);
                            mView.loading(false);
                            if (value != null) {
                                // optString returns an empty string when "invitecode" is missing,
                                // so the view gets "" rather than null; the view is cast to
                                // RegisterView to receive it.
                                String inviteCode = value.optString("invitecode");
                                ((RegisterView) mView).setInviteCode(inviteCode);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            super.onError(i, s);
                            mView.loading(false);
                        }
                    });
        }
    }

    @Subscribe
    public void onEvent(SkEntity skEntity) {
        mView.hideLoading();
        String sk = skEntity.getSk();
        Bundle bundle = new Bundle();
        bundle.putString("sk", sk);
        // Unlike GetBackPwdPresenter, navigation is left to the view, which gets a bundle holding
        // only "sk".
        mView.forwardSetPwd(bundle);
    }

    public void forwardLogin() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(LoginActivity.class.getName())
                .build();
        // The route carries no parameters, so the phone or shop_id from this page is not passed to
        // LoginActivity.
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    public void forwardArgreement() {
        // Opens the page at ConstantsUrl.REGISTRATION_PROTOCOL through BuyerH5PageHelper rather
        // than the page router used elsewhere.
        BuyerH5PageHelper.INSTANCES.openWebPage(getContext(),
                new PageH5Request.Builder()
                        .targetUrl(ConstantsUrl.REGISTRATION_PROTOCOL)
                        .build());
    }
}
