/*
 * Runs the phone step of registration: on the get-code tap it asks /buyer/user/find.do whether the
 * number is registered, then shows a dialog that either offers login or, once confirmed, requests
 * an SMS code from /buyer/user/getsmscode.do. A successful code request starts a 60-second
 * countdown on the get-code button and saves the returned key and phone in shared preferences. The
 * Next tap sends phone, key and typed code to /buyer/user/verifysmscode.do and, on success,
 * forwards sk and phone to SetPwdFragment. Every reply comes back through onSuccess, switched on
 * the request tag (3000, 3002 or 3003). Next stays enabled only while both text watchers report
 * enough characters, and codes read from SMS fill the code field through either the SMSHelper
 * callback or an EventBus SMSEvent.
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
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.personal.event.SMSEvent;
import com.calrezo.buyer.personal.helper.SMSHelper;
import com.calrezo.buyer.personal.listener.SMSCodeListener;
import com.calrezo.buyer.personal.model.KeyData;
import com.calrezo.buyer.personal.model.QueryData;
import com.calrezo.buyer.personal.model.SkData;
import com.calrezo.buyer.personal.view.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterPhoneFragment extends BaseFragment implements SMSCodeListener {
    private ImageView mBack;
    private ClearEditText mPhoneNumber;
    private ClearEditText mCaptcha;
    private TextView mGetCaptcha;
    private TextView mTitle;
    private TextView mNext;
    private TextView mRight;
    private String mPhone,mOldPhone;
    private Handler mHandler;
    /**
     * Set by PhoneNumberTextWatch when the phone field holds at least 11 characters; only length
     * is checked here, and the format is checked on the get-code tap.
     */
    private boolean isPassPhoneFlag = false;
    /**
     * Set by CaptchaTextWatch when the code field holds at least 6 characters; Next is enabled
     * only when both flags are true.
     */
    private boolean isPassCodeFlag = false;
    /**
     * Seconds left on the resend countdown; runnable counts it down and puts it back to 60 when it
     * reaches zero.
     */
    private int mTime;
    private String mSk;
    /**
     * Key returned by a successful code request (tag 3002); it must be sent with the code in
     * testCaptcha.
     */
    private String mKey;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHandler=new Handler();
        mTime=60;
        Platform.openKeyBoard(getActivity(), mPhoneNumber);
        //init sms
        SMSHelper.getInstance().init(this);
        // Registering lets onEvent receive SMSEvent; onDestroy unregisters it again.
        EventBus.getDefault().register(this);
        // Restores the key and phone saved after a successful code request, stored under this
        // class's name, so the code can still be verified if the fragment is recreated; the 3003
        // reply blanks both entries.
        mKey = SharePreferenceUtils.getString(mOwnerActivity, getClass().getName() + "key");
        mPhone = SharePreferenceUtils.getString(mOwnerActivity, getClass().getName() + "phone");

        mPhoneNumber.setText(mPhone);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Recomputes Next from the flags, because leaving for another screen can leave it disabled
        // from the last tap.
        if (isPassPhoneFlag && isPassCodeFlag) {
            Platform.changeEnable(mNext, true);
        } else {
            Platform.changeEnable(mNext, false);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick, so runnable does not keep rescheduling itself and
        // touching the button after the fragment is gone.
        mHandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivery of an SMS-read code; an empty code is ignored and the field is left as
     * typed.
     */
    public void onEvent(SMSEvent event) {
        String code = event.getSmsCode();
        if (!TextUtils.isEmpty(code)) {
            if (mCaptcha != null) {
                mCaptcha.setText(code);
                Platform.moveCursorToEnd(mCaptcha);
            }
        }
    }
    @Override
    protected int getViewId() {
        return R.layout.fragment_register_phone;
    }

    @Override
    protected void initView(View view) {
        mBack=(ImageView)bindView(R.id.goback_iv);
        mTitle=(TextView)bindView(R.id.title_tv);
        mGetCaptcha=(TextView)bindView(R.id.get_captcha_tv);
        mNext=(TextView)bindView(R.id.next_tv);
        mPhoneNumber=(ClearEditText)bindView(R.id.phone_cet);
        mCaptcha=(ClearEditText)bindView(R.id.captcha_cet);
        mRight = (TextView)bindView(R.id.right_tv);

        LimitMaxWatcher.shieldCopyAndPaste(mPhoneNumber);
        LimitMaxWatcher.shieldCopyAndPaste(mCaptcha);
        mTitle.setText("注册");
        mRight.setText("登录");
        mRight.setVisibility(View.VISIBLE);
        setListener();
    }

    private void setListener() {
        mBack.setOnClickListener(this);
        mGetCaptcha.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mPhoneNumber.addTextChangedListener(new PhoneNumberTextWatch());
        mCaptcha.addTextChangedListener(new CaptchaTextWatch());
        mPhoneNumber.setFocusable(true);
        mPhoneNumber.requestFocus();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Reads the phone on every click, so mPhone holds the number as it was at this tap; the
        // 3002 and 3003 handlers and the confirm dialog text use that value.
        mPhone = mPhoneNumber.getText().toString();
        switch (v.getId()){
            case R.id.goback_iv:
                Platform.closeKeyBoard(getActivity(), mPhoneNumber);
                mOwnerActivity.backFragment();
                break;
            case R.id.get_captcha_tv:
                if (!StringUtils.isMobileNO(mPhone)) {
                    showMessage("手机号码格式错误");
                } else {
                    HttpConnection connection = new HttpConnection(this);
                    HashMap<String,String> map = new HashMap<>();
                    map.put("phone",mPhone);
                    HttpRequestModel model = new HttpRequestModel();
                    model.setRequestTag(3000);
                    // The reply arrives in onSuccess with what == 3000, which calls registerState
                    // to choose the dialog.
                    connection.request(mOwnerActivity, 3000, 1, "/buyer/user/find.do", map);
                }
                break;
            case R.id.next_tv:
                testCaptcha();
                // Disabled right after the request so Next cannot be sent twice; onFailure
                // restores it from the flags, and onResume restores it after returning from a
                // later screen.
                Platform.changeEnable(mNext, false);
                break;
            case R.id.login_tv:
                mOwnerActivity.forwardFragment(new LoginFragment(), false, null);
                break;
            case R.id.right_tv:
                mOwnerActivity.backFragment();
                break;
            default:
                break;
        }
    }
    //验证验证码的正确性
    private void testCaptcha() {
        HttpConnection connection = new HttpConnection(this);
        HashMap<String,String> map = new HashMap<>();
        map.put("phone", mPhoneNumber.getText().toString());
        map.put("key", mKey);
        map.put("smscode", mCaptcha.getText().toString());
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(3003);
        connection.request(mOwnerActivity, 3003, 1, "/buyer/user/verifysmscode.do", map);
    }

    /**
     * The confirm action is chosen by comparing positiveStr with the positive labels that
     * registerState passes: one saves the phone as login_phone and opens LoginFragment, the other
     * starts the code request.
     */
    private void showSeletMessage(String message,final String positiveStr,final String nativeStr){
        CustomDialog.showDialog(mOwnerActivity, null, message, positiveStr, nativeStr, new CustomDialog.DialogItemClickListener() {
            @Override
            public void confirm() {
                if (positiveStr.equals("登录")) {
                    SharePreferenceUtils.setValue(mOwnerActivity, "login_phone", mPhoneNumber.getText().toString());
                    mOwnerActivity.forwardFragment(new LoginFragment(), false, null);
                }
                if (positiveStr.equals("确定")) {
                    // Disabled before the request so it cannot be tapped twice; it becomes enabled
                    // again through a 3002 error, onFailure, or the end of the countdown.
                    mGetCaptcha.setEnabled(false);
                    mCaptcha.setFocusable(true);
                    mCaptcha.requestFocus();
                    requestCaptcha();
                }
            }
        },1);
    }
    private void showMessage(String msg) {
        CustomDialog.showDialog(mOwnerActivity, msg);
    }
    class PhoneNumberTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: 10 digits disables both buttons and clears the phone flag, and the 11th
            // digit sets the flag again.
            if (s.length() < 11) {
                mGetCaptcha.setEnabled(false);
                isPassPhoneFlag = false;
                Platform.changeEnable(mNext, false);
            } else {
                isPassPhoneFlag = true;
                // Re-enables get-code only when the button shows its idle label; during the
                // countdown the label differs, so typing cannot cut the countdown short.
                if ("获取验证码".equals(mGetCaptcha.getText().toString())) {
                    mGetCaptcha.setEnabled(true);
                }
                if (isPassPhoneFlag && isPassCodeFlag) {
                    Platform.changeEnable(mNext, true);
                }
            }
        }
    }

    class CaptchaTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any length below 6 clears the flag and disables Next; reaching 6 enables Next only
            // if the phone flag is also set.
            if (s.length() < 6) {
                isPassCodeFlag = false;
                Platform.changeEnable(mNext, false);
            } else {
                isPassCodeFlag = true;
                if (isPassPhoneFlag && isPassCodeFlag) {
                    Platform.changeEnable(mNext, true);
                }
            }
        }
    }


    @Override
    public void receiveCode(String SMSCode) {
        if (mCaptcha != null) {
            mCaptcha.setText(SMSCode);
            Platform.moveCursorToEnd(mCaptcha);
        }
    }

    @Override
    public void onSuccess(int what, JSONObject response, HeaderModel head, HttpRequestModel request) {
        super.onSuccess(what, response, head, request);
        switch (what) {
            case 3002:
                if (head != null) {
                    int status = head.getState();
                    if (status == 0) {
                        // Posting runs runnable at once, so the button shows the countdown
                        // starting at 60 immediately after the code is sent.
                        mHandler.post(runnable);
                        KeyData keyData = JsonUtils.parseJson(response.toString(),KeyData.class);
                        mKey = keyData.getKey();
                        // Saves the key and phone so a recreated fragment can still verify, as
                        // read back in onViewCreated.
                        SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "key", mKey);
                        SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "phone", mPhone);
                        mCaptcha.setFocusable(true);
                        mCaptcha.requestFocus();
                        Platform.openKeyBoard(mOwnerActivity,mCaptcha);
                    } else {
                        String msg = head.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            CustomDialog.showDialog(mOwnerActivity, msg);
                        }
                        // On a refused request the button is enabled again, since the confirm
                        // dialog disabled it.
                        mGetCaptcha.setEnabled(true);
                    }
                }
                break;
            case 3000:
                if (head != null) {
                    int status = head.getState();
                    if (status == 0) {
                        Logger.d(getTag(), String.valueOf(status));
                        registerState(response);
                    } else {
                        String msg = head.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            CustomDialog.showDialog(mOwnerActivity, msg);
                        }
                    }
                }
                break;
            case 3003:
                if (head != null) {
                    // Blanks the saved key and phone on any verification reply, successful or not;
                    // mKey stays in memory, so a retry from this screen still sends it.
                    SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "key", "");
                    SharePreferenceUtils.setValue(mOwnerActivity, getClass().getName() + "phone", "");
                    int status = head.getState();
                    if (status == 0) {
                        SkData skData = JsonUtils.parseJson(response.toString(),SkData.class);
                        mSk = skData.getSk();
                        //跳转到输入密码的界面
                        Bundle bundle = new Bundle();
                        // SetPwdFragment receives the sk from the verification reply and the phone
                        // as of the last tap.
                        bundle.putString("sk", mSk);
                        bundle.putString("phone", mPhone);
                        mOwnerActivity.forwardFragment(new SetPwdFragment(), false, bundle);
                    } else {
                        String msg = head.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            CustomDialog.showDialog(mOwnerActivity, msg);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel model) {
        super.onFailure(error, model);
        // After a network failure Next follows the flags again, and get-code is enabled only when
        // the phone is long enough and no countdown is running.
        Platform.changeEnable(mNext, isPassPhoneFlag && isPassCodeFlag);
        if (isPassPhoneFlag && "获取验证码".equals(mGetCaptcha.getText().toString())) {
            mGetCaptcha.setEnabled(true);
        }
    }

    private void registerState(JSONObject jsonObject) {
        QueryData queryData = JsonUtils.parseJson(jsonObject.toString(),QueryData.class);
        // A value of 0 leads to the send-code confirmation and 1 to the login offer; any other
        // value shows no dialog.
        int states = queryData.getIsRegist();
        switch (states){
            case 0://0为该号码没有注册
                showSeletMessage("短信验证码将发送到\n" + mPhone, "确定", "取消");
                break;
            case 1://1为该号码已经注册
                showSeletMessage("该号码已经注册", "登录", "取消");
                break;
        }
    }

    //获取验证码
    private void requestCaptcha () {
        HttpConnection connection = new HttpConnection(this);
        HashMap<String,String> map = new HashMap<>();
        map.put("phone",mPhoneNumber.getText().toString());
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(3002);
        connection.request(mOwnerActivity, 3002, 1, "/buyer/user/getsmscode.do", map);
    }

    //倒计时
    private Runnable runnable = new Runnable () {
        @Override
        public void run() {
            mGetCaptcha.setText("重新获取(" + mTime + ")");
            mTime--;
            if(mTime==0){
                mTime=60;
                mGetCaptcha.setEnabled(true);
                mGetCaptcha.setText("获取验证码");
                mHandler.removeCallbacks(this);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };
}
