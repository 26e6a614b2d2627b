/*
 * Drives the payment-password step of a checkout. It submits the entered password as a unified
 * order request, optionally with an SMS code and its key, then hands the decoded result or the
 * error to the view. When an SMS code is needed, getSmsCode requests one for the logged-in user's
 * phone, stores the returned key and phone in shared preferences and posts the KeyEntity on the
 * EventBus. onEvent then fills the key field that check requires. The key only arrives through
 * EventBus, so onShow must run before the code is requested; otherwise check keeps saying no code
 * was fetched.
 */
package com.calrezo.eabuyer.order.pay.presenter;

import android.text.TextUtils;

import com.ea.net.exception.ServerException;
import com.ea.net.response.IResponse;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.interfaces.builder.IEncryption;
import com.calrezo.eabuyer.login.model.entities.KeyEntity;
import com.calrezo.eabuyer.login.model.entities.LoginErrorEntity;
import com.calrezo.eabuyer.login.model.repository.GetCodeModel;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.pay.model.PayModel;
import com.calrezo.eabuyer.order.pay.view.iview.IInputPwdView;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InputPwdPresenter {
    private IInputPwdView view;
    // 账单号
    private String tradeNo;
    // 支付方式
    private String channel;
    private PayModel model;
    private GetCodeModel mGetCodeModel;
    /**
     * Verification key from the last SMS request. Only onEvent sets it, so it stays null until a
     * KeyEntity arrives while this presenter is registered.
     */
    private String key;
    /**
     * Phone number captured by getSmsCode and persisted next to the key in handleData.
     */
    private String phone;

    public InputPwdPresenter(IInputPwdView view, String tradeNo, String channel) {
        this.view = view;
        this.tradeNo = tradeNo;
        this.channel = channel;
        model = new PayModel();
        mGetCodeModel = new GetCodeModel();
    }

    /**
     * 检查密码，提交验证
     */
    public void check(String pwd, boolean needSmsCode) {
        Flowable<String> flowable;
        if (needSmsCode) {
            // An empty key means no code was obtained while registered, so no request is sent at
            // all.
            if (TextUtils.isEmpty(key)) {
                view.showToast("请先获取验证码");
                return;
            }
            // Both branches send the same trade number, channel and fixed "1" argument. They
            // differ only in whether the view's SMS code and the stored key are attached.
            flowable = model.unitOrder(tradeNo, channel, "1", pwd, view.getSmsCode(), key);
        } else {
            flowable = model.unitOrder(tradeNo, channel, "1", pwd, null, null);
        }

        handleUnitPay(flowable);
    }

    private void handleUnitPay(Flowable<String> flowable) {
        flowable.map(new Function<String, PayInfoModel>() {
            @Override
            public PayInfoModel apply(@NonNull String data) throws Exception {
                // The reply string goes through the network layer's configured IEncryption, if one
                // exists, before JSON parsing. With none configured, the raw string is parsed
                // directly.
                IEncryption mIEncryption = NetWorkApiControlCenter.instance.getNetWorkApiBuilder().getEncryption();
                return JsonUtils.parseJson(null == mIEncryption ? data : mIEncryption.onEncryption(data), PayInfoModel.class);
            }
        }).compose(new BuyerCommonTransformer<PayInfoModel>(view)).subscribe(new BuyerCommonSubscriber<PayInfoModel>(view) {
            @Override
            public void onNext(@NonNull PayInfoModel value) {
                super.onNext(value);
                // The parsed PayInfoModel goes to the view, which decides what follows; the loader
                // is hidden after that.
                view.usePwdSuccess(value);
                view.showLoading(false);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                view.showLoading(false);
                // 支付密码错误时清空输入
                if (code == 4120007) {
                    view.clearPwd();
                }
                // Whatever the error code, the server message is shown as the inline error text.
                view.setErrorMsg(message);
            }
        });
    }

    /**
     * 获取短信验证码
     */
    public void getSmsCode() {
        try {
            view.showLoading(true);

            HashMap<String, String> params = new HashMap<>();
            // The phone is read from the logged-in user at request time and kept in the field so
            // handleData can persist it later.
            phone = LoginCenter.INSTANCE.getUser().getLoginPhone();
            params.put("phone", phone);
            params.put("msmtype", "1");

            mGetCodeModel.getVerificationCode(params).compose(new BuyerCommonTransformer<KeyEntity>(view))
                    .subscribe(new BuyerCommonSubscriber<KeyEntity>(view) {
                        @Override
                        public void onNext(@NonNull KeyEntity data) {
                            view.showLoading(false);
                            handleData(data);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            view.showLoading(false);
                            // A ServerException whose response carries code 3820112 still holds a
                            // KeyEntity as its content. That key is handled exactly like a
                            // successful reply.
                            if (e instanceof ServerException) {
                                ServerException serverException = (ServerException) e;
                                IResponse response = serverException.getResponse();
                                if (response != null && response.getCode() == 3820112) {
                                    KeyEntity data = (KeyEntity) response.getContent();
                                    handleData(data);
                                    return;
                                }
                            }

                            // Any other failure posts a LoginErrorEntity for EventBus subscribers.
                            EventBus.getDefault().post(new LoginErrorEntity());
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 保存验证码 key 和手机号，并广播 key
    private void handleData(@NonNull KeyEntity data) {
        String mKey = data.getKey();

        // The keys are this class's fully qualified name plus "key" or "phone", so any reader must
        // build the same names.
        SharePreferenceUtils.setValue(view.getActivity(), this.getClass().getName() + "key", mKey);
        SharePreferenceUtils.setValue(view.getActivity(), this.getClass().getName() + "phone", phone);

        // Posting the entity is what sets this presenter's key field, through onEvent, if it is
        // registered.
        EventBus.getDefault().post(data);
    }

    @Subscribe
    public void onEvent(KeyEntity keyEntity) {
        // A null event leaves the previous key unchanged.
        if (keyEntity != null) {
            key = keyEntity.getKey();
        }
    }

    public void onShow() {
        // Registration is what lets onEvent receive the key posted by handleData; onDismiss undoes
        // it.
        EventBus.getDefault().register(this);
    }

    public void onDismiss() {
        EventBus.getDefault().unregister(this);
    }

}
