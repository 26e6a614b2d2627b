/*
 * Recovers a forgotten payment password by SMS. initView reads "where" and the login phone.
 * showDialog asks for confirmation and then calls the view's setCode. setSms requests a message
 * and stores the returned key. goToNet sends that key, the phone and the typed code for checking.
 * A non-empty "sk" in that reply routes on to FindPasswordActivity and closes this screen. setSms
 * must succeed before goToNet can proceed, because goToNet refuses to run without keyCode.
 */
package com.calrezo.eabuyer.paymentpassword.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.collect.interfaces.IDialogClick;
import com.calrezo.eabuyer.collect.utils.CollectUtils;
import com.calrezo.eabuyer.paymentpassword.avtivity.FindPasswordActivity;
import com.calrezo.eabuyer.paymentpassword.interfaces.IGetBackPayPwdView;
import com.calrezo.eabuyer.paymentpassword.network.PaymentPwdNetwork;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackPayPwdPresenter extends Presenter<IGetBackPayPwdView> {

    private IGetBackPayPwdView iGetBackPayPwdView;

    /**
     * 区分支付和我的调用
     **/
    private String where;

    /**
     * 绑定手机号码
     **/
    private String phone;

    /**
     * 短信code,下一步调用所需参数
     **/
    private String keyCode;

    /**
     * 创建bundle
     */
    private Bundle bundle;

    @Override
    protected void onAttachView(IGetBackPayPwdView view) {
        super.onAttachView(view);
        this.iGetBackPayPwdView = view;
        initView();
    }

    private void initView() {
        bundle = getBundle();
        where = bundle.getString("where");
        /** 获取登录手机号码 **/
        User user = LoginCenter.INSTANCE.getUser();
        // When there is no user or no login phone, phone stays null and the view is not given a
        // number.
        if(user != null && !TextUtils.isEmpty(user.getLoginPhone())){
            phone = user.getLoginPhone();
            iGetBackPayPwdView.callBack(phone);
        }

    }

    /**
     * 设置对话框
     */
    public void showDialog() {
        // The dialog text embeds the stored phone; a confirming click hands control back to the
        // view through setCode.
        CollectUtils.showCollectDialog(getContext(), "短信验证码将发送到\n      " + phone, new IDialogClick() {
            @Override
            public void cilck() {
                iGetBackPayPwdView.setCode();
            }
        });
    }

    /**
     * 请求发送短信,保存返回的key
     */
    public void setSms(){
        iGetBackPayPwdView.showLoading();
        PaymentPwdNetwork.setSmsKeyHelper(phone)
                .compose(new BuyerCommonTransformer<>(iGetBackPayPwdView))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(iGetBackPayPwdView) {
                    @Override
                    public void onNext(@NonNull JSONObject result) {
                        try {
                            // Hiding the loading indicator before reading the JSON ensures it is
                            // hidden even when "key" is missing.
                            iGetBackPayPwdView.hideLoading();
                            // If "key" is absent, getString throws JSONException and keyCode keeps
                            // its previous value, null on a first try, so goToNet will still show
                            // the prompt.
                            keyCode = result.getString("key");
                            Logger.i("keyCode %s", keyCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                     @Override
                    public void onError(int code, String errorMsg) {
                        super.onError(code, errorMsg);
                         iGetBackPayPwdView.hideLoading();
                         // Both network steps report failure to the view through smsFail in
                         // addition to the base error handling.
                         iGetBackPayPwdView.smsFail();
                    }
                });
    }

    /**
     * 校验短信验证码,未获取keycode时提示
     * @param smsCode
     */
    public void goToNet(String smsCode) {
        // keyCode is only set by a successful setSms. Until then the user is told to request a
        // code instead of a check being sent.
        if (!TextUtils.isEmpty(keyCode)) {
            iGetBackPayPwdView.showLoading();
            setSmsCheckKeyHelper(keyCode, phone, smsCode);
        } else {
            MyToast.show(ActivityManager.INSTANCE.getCurrentActivity(), "请点击获取验证码");
        }
    }

    /**
     * The parameters shadow the fields of the same names, so this can also be called directly with
     * explicit values.
     */
    public void setSmsCheckKeyHelper(String keyCode, String phone, String smsCode) {
        PaymentPwdNetwork.setSmsCheckKeyHelper( keyCode,  phone,  smsCode)
                .compose(new BuyerCommonTransformer<>(iGetBackPayPwdView))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(iGetBackPayPwdView) {
                    @Override
                    public void onNext(@NonNull JSONObject result) {
                        try {
                            iGetBackPayPwdView.hideLoading();
                            String checkCode = result.getString("sk");
                            // An empty "sk" in the reply does nothing beyond hiding the loader,
                            // leaving the user on this screen.
                            if (!TextUtils.isEmpty(checkCode)) {
                                goToSetPassWord(checkCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                     @Override
                    public void onError(int code, String errorMsg) {
                        super.onError(code, errorMsg);
                         iGetBackPayPwdView.hideLoading();
                         iGetBackPayPwdView.smsFail();
                    }
                });
    }

    private void goToSetPassWord(String checkCode) {
        // The incoming bundle is reused, so any other extras from the caller, such as
        // "isfirstset", pass through to FindPasswordActivity alongside "where" and "sk".
        bundle.putString("where", where);
        bundle.putString("sk", checkCode);
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest pageRouterRequest = builder
                .alias(FindPasswordActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
        // This screen closes once the jump is issued, so returning from the password page does not
        // land back on the SMS step.
        iGetBackPayPwdView.finishView();
    }

}
