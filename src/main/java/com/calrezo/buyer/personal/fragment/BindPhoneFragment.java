/*
 * Drives phone binding in two steps. A valid number, once confirmed in a dialog, requests an SMS
 * code (request 3002). On success a 60-second countdown runs on mHandler, and the returned key,
 * the phone and authKey are cached in shared preferences, so reopening the screen refills the
 * number and reuses the key. "Next" sends phone, key, authKey and the typed code (request 3015).
 * The reply's bindStatus either stores the login token and opens BindSuccessFragment, or hands a
 * thk value to BindPhoneSetPwdFragment. The two text watchers share isPassPhoneFlag and
 * isPassCodeFlag and enable "next" only when both are set; SMSHelper can also fill the code
 * through receiveCode.
 */
package com.calrezo.buyer.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.personal.helper.SMSHelper;
import com.calrezo.buyer.personal.listener.SMSCodeListener;
import com.calrezo.buyer.personal.model.KeyData;
import com.calrezo.buyer.personal.model.QueryData;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.personal.view.ClearEditText;
import com.calrezo.buyer.push.untils.PushUtils;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class BindPhoneFragment extends BaseFragment implements
        SMSCodeListener {//绑定手机的Fragment
    private ImageView mBack;
    private TextView mTitle;
    private ClearEditText mPhone;
    private ClearEditText mCaptcha;
    private TextView mGetCaptcha;
    private TextView mNext;

    /**
     * Key returned by the SMS code request and sent back with finishbind; restored from
     * preferences in initView so it outlives the fragment.
     */
    private String mKey;
    /**
     * Number captured when the code is requested; the 3015 reply's phone must equal it before the
     * login data is stored.
     */
    private String mPhoneNumber;
    private boolean isPassPhoneFlag;
    private boolean isPassCodeFlag;
    /**
     * Seconds left in the resend countdown, shown on mGetCaptcha and reset to 60 when it reaches
     * zero.
     */
    private int mTime;
    /**
     * Read from the arguments under "authKey" and forwarded to the next screen under "authkey".
     */
    private String authKey;

    @Override
    protected int getViewId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the thread running onCreate, so the countdown runnable posts back to the UI
        // thread and may touch views.
        mHandler = new Handler();
        mTime = 60;// 60秒倒计时
        // Requires arguments to be set; getArguments() returning null would throw here.
        authKey = getArguments().getString("authKey");
        // Registers this fragment as the SMSCodeListener, so receiveCode can fill the code field.
        SMSHelper.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        // Stops a running countdown so the runnable does not keep reposting and updating views
        // after the fragment is gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        mBack = bindView(R.id.goback_iv);
        mTitle = bindView(R.id.title_tv);
        mGetCaptcha = bindView(R.id.get_captcha_tv);
        mNext = bindView(R.id.next_tv);
        mPhone = bindView(R.id.phone_cet);
        mCaptcha = bindView(R.id.captcha_cet);
        LimitMaxWatcher.shieldCopyAndPaste(mPhone);
        LimitMaxWatcher.shieldCopyAndPaste(mCaptcha);

        mTitle.setText("绑定手机");
        mBack.setOnClickListener(this);
        mGetCaptcha.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mPhone.addTextChangedListener(new PhoneNumberTextWatch());
        mCaptcha.addTextChangedListener(new CaptchaTextWatch());
        // Keys are namespaced by the fully qualified class name, matching the keys written in the
        // 3002 reply and cleared in the 3015 reply.
        mKey = SharePreferenceUtils.getString(mOwnerActivity, getClass().getName() + "key");//拿出保存的key值
        mPhoneNumber = SharePreferenceUtils.getString(mOwnerActivity, getClass().getName() + "phone");//拿出保存的手机号
        // setText fires PhoneNumberTextWatch, so a restored 11-character number re-enables the
        // get-code button while its label reads "获取验证码".
        mPhone.setText(mPhoneNumber);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goback_iv:
                Platform.closeKeyBoard(getActivity(), mPhone);//关闭键盘
                mOwnerActivity.backFragment();
                break;
            case R.id.get_captcha_tv:
                // mPhoneNumber is updated only here, so the later comparison uses the number
                // entered when the code was requested.
                mPhoneNumber = mPhone.getText().toString();
                if (!StringUtils.isMobileNO(mPhoneNumber)) {//如果不是合法的手机号码，则提示手机格式错误
                    CustomDialog.showDialog(getActivity(), "手机号码格式错误");
                } else {
                    // The "确定" label is what makes the dialog's confirm call requestCaptcha (see
                    // showSeletMessage).
                    showSeletMessage("短信验证码将发送到\n" + mPhoneNumber, "确定", "取消");
                }
                break;
            case R.id.next_tv: {//请求服务器判断
                testCaptcha();
                // Blocks repeat submits until the reply; the 3015 success branch and onFailure
                // enable it again.
                Platform.changeEnable(mNext, false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 首先判断验证码是否正确
     */
    private void testCaptcha() {
        HttpConnection connection = new HttpConnection(this);
        HashMap<String, String> params = new HashMap<String, String>();
        // Reads the field again rather than mPhoneNumber, so the request sends whatever is typed
        // now.
        params.put("phone", mPhone.getText().toString());
        params.put("key", mKey);
        params.put("authkey", authKey);
        params.put("smscode", mCaptcha.getText().toString());
        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setRequestTag(3015);
        // Request code 3015 is what onSuccess switches on to handle this reply.
        connection.request(getActivity(), 3015, 1, "/buyer/user/finishbind.do", params, "https://");
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel requestModel) {
        super.onSuccess(requestCode, obj, headerModel, requestModel);
        switch (requestCode) {
            case 3002: {// 获取验证码
                if (headerModel != null) {
                    int state = headerModel.getState();// 返回的是状态码
                    switch (state) {
                        case 0:
                            // The first run shows "重新获取(60)" and then ticks once per second.
                            mHandler.post(runnable);//开始倒计时
                            KeyData keyData = JsonUtils.parseJson(obj.toString(), KeyData.class);
                            mKey = keyData.getKey();
                            // Caching key, phone and authKey lets the user leave and return
                            // mid-flow without requesting a new code.
                            SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "key", mKey);//保存key
                            // 将手机号码缓存到本地
                            SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "phone", mPhone.getText().toString());
                            SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "authkey", authKey);
                            mCaptcha.setFocusable(true);
                            mCaptcha.requestFocus();
                            Platform.openKeyBoard(getActivity(), mCaptcha);//打开键盘
                            break;
                        default:
                            if (!TextUtils.isEmpty(headerModel.getMsg())) {
                                CustomDialog.showDialog(mOwnerActivity, headerModel.getMsg());
                            }
                            // The dialog's confirm disabled the button, so a rejected request must
                            // enable it again for a retry.
                            mGetCaptcha.setEnabled(true);
                            break;
                    }
                }
                break;
            }
            case 3015: {
                // Any 3015 reply enables "next" again, whatever its state.
                Platform.changeEnable(mNext, true);
                if (headerModel != null) {
                    //将保存的key和手机号清空
                    SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "key", "");
                    SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "phone", "");
                    SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "authkey", "");

                    String msg = headerModel.getMsg(); // 返回的是状态信息
                    int state = headerModel.getState();// 返回的是状态码
                    switch (state) {
                        case 0: {//0,判断bindStatus
                            String bindStatus = obj.optString("bindStatus");
                            if (!TextUtils.isEmpty(bindStatus)) {
                                // Stored whenever bindStatus is non-empty, before the "1" or "0"
                                // branch is chosen.
                                SharePreferenceUtils.setValue(mOwnerActivity, "phone",
                                        mPhoneNumber);//保存手机号码
                                if (bindStatus.equals("1")) {//1.已绑定手机号码
                                    String token = obj.optString("token");
                                    if (!TextUtils.isEmpty(token)) {
                                        String ud = obj.optString("ud");
                                        // The global token is set before the phone check, so a
                                        // mismatch still sets it but skips saving it to
                                        // preferences.
                                        BuyerApplication.token = token;
                                        String phone = obj.optString("phone");
                                        //服务器返回的手机号码与用户输入的手机号码比较是否相等，相等才能跳转
                                        if ( phone.equals(mPhoneNumber)) {//相等说明用户输入的手机号正确
                                            SharePreferenceUtils.setValue(mOwnerActivity,
                                                    "token", token);
                                            SharePreferenceUtils.setValue(mOwnerActivity, "ud", ud);
                                            SharePreferenceUtils.setValue(mOwnerActivity,
                                                    "login_phone", phone);
                                            User user = new User();
                                            // Sticky, so subscribers that register later still get
                                            // the logged-in User.
                                            EventBus.getDefault().postSticky(user);//发送消息
                                            mOwnerActivity.forwardFragment(new BindSuccessFragment());//绑定成功的页面
                                        }
                                       //绑定推送
                                        if (TextUtils.isEmpty(PushUtils.CID)) {
                                            PushManager.getInstance().initialize(BuyerApplication.getInstance().getApplicationContext());
                                        } else {
                                            PushUtils.getIntance().bindOrUNBind(BuyerApplication.getInstance(), PushUtils.CID, "1");
                                        }

                                    }
                                } else if (bindStatus.equals("0")) {//该手机未绑定账号

                                    String thk = obj.optString("thk");
                                    if (!TextUtils.isEmpty(thk)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("thk", thk);
                                        // Stored under "authkey", the key BindPhoneSetPwdFragment
                                        // reads.
                                        bundle.putString("authkey", authKey);
                                        mOwnerActivity.forwardFragment(new BindPhoneSetPwdFragment(), bundle);//跳转到第三方登录  设置密码页面
                                    }
                                }
                            }
                            break;
                        }
                        default:
                            if (!TextUtils.isEmpty(msg)) {
                                CustomDialog.showDialog(mOwnerActivity, msg);
                            }
                            break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Maps isRegist to a dialog: 0 asks to send the code, 1 offers the login button, and any other
     * value shows nothing.
     */
    private void registerState(JSONObject obj) {
        QueryData queryData = JsonUtils.parseJson(obj.toString(), QueryData.class);
        int registerState = queryData.getIsRegist();
        switch (registerState) {
            case 0:
                showSeletMessage("短信验证码将发送到\n" + mPhone, "确定", "取消");
                break;
            case 1:
                showSeletMessage("该号码已经注册", "登录", "取消");
                break;
        }
    }

    /**
     * 当 手机号码为注册且码按下确定状态，提示登录状态
     */
    private void showSeletMessage(String content, final String flag, String flag2) {

        // The confirm label picks the action: "登录" stores login_phone and opens LoginFragment;
        // "确定" disables the button, focuses the code field and requests a code.
        CustomDialog.showDialog(getActivity(), null, content, flag, flag2, new CustomDialog.DialogItemClickListener() {
            @Override
            public void confirm() {
                if (flag.equals("登录")) {
                    // 将手机号码缓存到本地
                    SharePreferenceUtils.setValue(getActivity(), "login_phone", mPhone.getText().toString());
                    mOwnerActivity.forwardFragment(new LoginFragment(), false, null);
                }
                if (flag.equals("确定")) {
                    mGetCaptcha.setEnabled(false);
                    mCaptcha.setFocusable(true);
                    mCaptcha.requestFocus();
                    requestCaptcha();
                }
            }
        }, 1);
    }

    /**
     * Request code 3002 routes the reply to the get-code branch of onSuccess.
     */
    private void requestCaptcha() {
        HttpConnection connection = new HttpConnection(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", mPhone.getText().toString());
        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setRequestTag(3002);
        connection.request(getActivity(), 3002, 1, "/buyer/user/getsmscode.do", params);
    }

    private Handler mHandler;
    /**
     * Each run shows mTime and then decrements it. Example: the run showing 60 leaves 59; the run
     * showing 1 leaves 0, which resets everything, so 60 labels appear over about 60 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {//UI线程

            mGetCaptcha.setText("重新获取(" + mTime + ")");
            mTime--;
            if (mTime == 0) {
                // Resetting both the count and the "获取验证码" label matters because
                // PhoneNumberTextWatch only enables the button while that exact label is shown.
                mTime = 60;// 重置为60秒倒计时
                mGetCaptcha.setEnabled(true);
                mGetCaptcha.setText("获取验证码");
                mHandler.removeCallbacks(this);
            } else {
                mHandler.postDelayed(this
                        , 1000);// 一秒钟倒计时一次
            }

        }
    };

    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        super.onFailure(error, requestModel);
        // Either request failing brings back both buttons, since each request disables one of
        // them.
        Platform.changeEnable(mNext, true);
        mGetCaptcha.setEnabled(true);
    }


    @Override
    public void receiveCode(String SMSCode) {
        // A code can arrive before initView has bound the field, so null is skipped.
        if (mCaptcha != null) {
            // setText fires CaptchaTextWatch, so a 6-character code can enable "next" without
            // typing.
            mCaptcha.setText(SMSCode);

            Platform.moveCursorToEnd(mCaptcha);
        }
    }

    class PhoneNumberTextWatch implements TextWatcher {//手机号码输入格式的监听

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 手机号码不足十一位时禁用获取验证码和下一步
            if (s.length() < 11) {
                mGetCaptcha.setEnabled(false);
                isPassPhoneFlag = false;
                Platform.changeEnable(mNext, false);
            } else {
                isPassPhoneFlag = true;
                // While a countdown runs the label is "重新获取(n)", so editing the number cannot
                // re-enable resend early.
                if ("获取验证码".equals(mGetCaptcha.getText().toString())) {
                    mGetCaptcha.setEnabled(true);
                }
                if (isPassPhoneFlag && isPassCodeFlag) {
                    Platform.changeEnable(mNext, true);
                }
            }
        }
    }

    class CaptchaTextWatch implements TextWatcher {//监听验证码输入的个数

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Six or more characters count as a complete code; fewer clears the flag and disables
            // "next".
            if (s.length() >= 6) {
                isPassCodeFlag = true;
                if (isPassPhoneFlag && isPassCodeFlag) {
                    Platform.changeEnable(mNext, true);
                }
            } else {
                isPassCodeFlag = false;
                Platform.changeEnable(mNext, false);
            }
        }

    }
}
