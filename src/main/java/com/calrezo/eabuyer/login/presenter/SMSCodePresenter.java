/*
 * Drives an SMS verification-code flow: isRegister checks the phone format and asks the server
 * whether the number is registered, getCode requests a code for that same phone, and testCode
 * verifies the entered code against the key the server returned. Network results are not handled
 * inline but posted on the default EventBus and picked up by this presenter's own @Subscribe
 * methods, which choose dialogs, store the key and start a once-per-second resend countdown. The
 * phone, key and countdown value are shared across these steps, so isRegister must run before
 * getCode and a key must arrive before testCode sends anything.
 */
package com.calrezo.eabuyer.login.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ea.net.exception.ServerException;
import com.ea.net.response.IResponse;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.StringUtils;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.identifycode.IdentifyCodeSubscriber;
import com.calrezo.eabuyer.login.Constants;
import com.calrezo.eabuyer.login.model.entities.KeyEntity;
import com.calrezo.eabuyer.login.model.entities.LoginErrorEntity;
import com.calrezo.eabuyer.login.model.entities.QueryEntity;
import com.calrezo.eabuyer.login.model.entities.SkEntity;
import com.calrezo.eabuyer.login.model.repository.GetCodeModel;
import com.calrezo.eabuyer.login.model.repository.IsRegisterModel;
import com.calrezo.eabuyer.login.view.interfaces.GetCodeView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SMSCodePresenter<V extends GetCodeView> extends BuyerCommonPresenter<GetCodeView> {
    private GetCodeModel getCodeModel;
    private IsRegisterModel isRegisterModel;
    /**
     * Server-issued code key; set only by onEvent(KeyEntity) and required to be non-empty by
     * testCode.
     */
    private String key;
    /**
     * Seconds left in the resend countdown; it equals Constants.CAPTCHA_TIME whenever no countdown
     * is running, because the runnable resets it to that value when it finishes.
     */
    private int time = Constants.CAPTCHA_TIME;
    /**
     * Phone from the latest isRegister call; getCode and handleData reuse it, so getCode sends
     * whatever number was last checked.
     */
    private String phone;
    /**
     * Decides which isRegist outcome offers to send a code in onEvent(QueryEntity).
     */
    private boolean isRegisterShop = false;

    public void setRegisterShop(boolean registerShop) {
        isRegisterShop = registerShop;
    }

    protected Bundle mBundle = new Bundle();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRegisterModel = new IsRegisterModel();
        getCodeModel = new GetCodeModel();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Key and remaining seconds are saved so a recreated screen can still verify the code and
        // resume the countdown.
        savedInstanceState.putString("key", key);
        savedInstanceState.putInt("time", time);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        key = savedInstanceState.getString("key");
        time = savedInstanceState.getInt("time");
        // Restarts the countdown only when it was mid-way: CAPTCHA_TIME means idle, and 0 is what
        // getInt yields when "time" was never saved.
        if (time != 0 && time != Constants.CAPTCHA_TIME && mView != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * 是否已注册接口请求
     */
    public void isRegister(String phone) {
        this.phone = phone;
        // Both the empty check and the mobile-number check must pass before any request; otherwise
        // only the format dialog is shown and no event is posted.
        if (!TextUtils.isEmpty(phone) && StringUtils.isMobileNO(phone)) {
            mView.showLoading();
            isRegisterModel.checkPhoneIsValid(phone).compose(new BuyerCommonTransformer<QueryEntity>(mView))
                    .subscribe(new BuyerCommonSubscriber<QueryEntity>(mView) {
                        @Override
                        public void onNext(@NonNull QueryEntity queryEntity) {
                            mView.hideLoading();
                            // The result is posted rather than handled here; onEvent(QueryEntity)
                            // below receives it and picks the dialog.
                            EventBus.getDefault().post(queryEntity);
                        }

                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                            mView.hideLoading();
                            // Posting LoginErrorEntity makes onEvent(LoginErrorEntity) hide the
                            // loading indicator as well.
                            EventBus.getDefault().post(new LoginErrorEntity());
                        }
                    });
        }
        else {
            // 手机号格式错误
            mView.showDialog(getContext().getString(R.string.wrong_phone_format));
        }
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        // The cast requires the attached view to be an Activity, since IdentifyCodeSubscriber is
        // given it as one.
        getCodeModel.getVerificationCode(params).compose(new BuyerCommonTransformer<KeyEntity>(mView)).subscribe(new IdentifyCodeSubscriber(mView, (Activity) mView, phone) {
            @Override
            public void onNext(@NonNull KeyEntity data) {
                mView.hideLoading();
                if (mView != null) {
                    mView.getSMSCodeSuccess();
                }
                // handleData persists the key and reposts the KeyEntity, which onEvent(KeyEntity)
                // uses to store the key and start the countdown.
                handleData(data);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                super.onError(e);
                mView.hideLoading();
                //处理错误逻辑处理
                if (e instanceof ServerException) {
                    ServerException serverException = (ServerException) e;
                    IResponse response = serverException.getResponse();
                    if (response != null) {
                        // For these two server codes the LoginErrorEntity post at the end is
                        // skipped: 3820112 takes a KeyEntity from the error content and passes it
                        // to handleData as on success, while 3800011 simply returns.
                        if (response.getCode() == 3820112) {
                            //如果失败，获取返回的数据，重新倒计时
                            KeyEntity data = (KeyEntity) response.getContent();
                            handleData(data);
                            return;
                        }
                        else if (response.getCode() == 3800011) {
                            return;
                        }
                    }
                }
                EventBus.getDefault().post(new LoginErrorEntity());
            }
        });

    }

    /**
     * 保存验证码key和手机号并发布结果
     */
    private void handleData(@io.reactivex.annotations.NonNull KeyEntity data) {
        String mKey = data.getKey();
        // Key and phone are stored under names prefixed with this class's fully qualified name.
        SharePreferenceUtils.setValue(getContext(), getClass().getName() + "key", mKey);
        SharePreferenceUtils.setValue(getContext(), getClass().getName() + "phone", phone);
        EventBus.getDefault().post(data);
    }

    /**
     * 验证验证码
     */
    public void testCode(String phone, String code) {
        // Checks run in order and stop at the first failure, so at most one dialog is shown; the
        // request needs the key obtained through getCode.
        if (TextUtils.isEmpty(phone)) {
            // 手机号不能为空
            mView.showDialog(getContext().getString(R.string.please_input_your_phone));
        }
        else if (TextUtils.isEmpty(code)) {
            // 验证码不能为空
            mView.showDialog(getContext().getString(R.string.please_input_code));
        }
        else if (TextUtils.isEmpty(key)) {
            // 请先获取验证码
            mView.showDialog(getContext().getString(R.string.please_get_code));
        }
        else {
            mView.showLoading();
            getCodeModel.checkVerificationCode(key, phone, code).compose(new BuyerCommonTransformer<SkEntity>(mView))
                    .subscribe(new BuyerCommonSubscriber<SkEntity>(mView) {
                        @Override
                        public void onNext(@NonNull SkEntity skEntity) {
                            mView.hideLoading();
                            // The SkEntity is posted for other subscribers; this class declares no
                            // handler for it.
                            EventBus.getDefault().post(skEntity);
                        }

                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                            mView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 重新获取验证码倒计时
     */
    protected Handler mHandler = new Handler();

    /**
     * Each run shows the current value, then decrements; at 0 it resets time, shows the get-again
     * text with the button enabled and stops, otherwise it reruns after 1000 ms. For time = 3 the
     * label shows 3 at once and 2 a second later; the third run shows 1 and, in the same run,
     * replaces it with the get-again text.
     */
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mView.countDown(getContext().getString(R.string.after_seconds_get_code_again, String.valueOf(
                    time)), false);
            time--;
            if (time == 0) {
                time = Constants.CAPTCHA_TIME;
                mView.countDown(getContext().getString(R.string.get_code_again), true);
                mHandler.removeCallbacks(this);
                return;
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    @Subscribe
    public void onEvent(QueryEntity entity) {
        mView.hideLoading();
        int isRegist = entity.getIsRegist();
        // 0 and 1 swap meaning between flows: with isRegisterShop set, 0 offers to send the code
        // and 1 reports the account as already registered; otherwise 1 offers to send and 0
        // reports it as not registered. Any other value shows nothing.
        switch (isRegist){
            case 0:
                if(isRegisterShop){
                    mView.showSelectDialog(getContext().getString(R.string.code_will_send_to, phone));
                }else{
                    mView.showDialog(getContext().getString(R.string.account_have_not_register));
                }
                break;
            case 1:
                if(isRegisterShop){
                    mView.showDialog(getContext().getString(R.string.account_have_already_register));
                }else{
                    mView.showSelectDialog(getContext().getString(R.string.code_will_send_to, phone));
                }
                break;

        }
    }

    @Subscribe
    public void onEvent(KeyEntity keyEntity) {
        mView.hideLoading();
        //获取验证码，获得请求成功的key
        key = keyEntity.getKey();
        // Posting the runnable starts the countdown from the current value of time.
        mHandler.post(runnable);

    }

    @Subscribe
    public void onEvent(LoginErrorEntity loginErrorEntity) {
        mView.hideLoading();
    }

    @Override
    protected void onDetachView() {
        // Unregistering and removing the runnable here stop events and countdown ticks from
        // reaching a detached view.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacks(runnable);
        super.onDetachView();
    }

    @Override
    protected void onAttachView(GetCodeView getCodeView) {
        super.onAttachView(getCodeView);
        // Pairs with the unregister in onDetachView; the @Subscribe handlers receive posts only
        // while the view is attached.
        EventBus.getDefault().register(this);
        mBundle = getBundle();
    }
}
