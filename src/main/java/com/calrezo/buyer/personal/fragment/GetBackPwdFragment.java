/*
 * Runs the first step of password recovery by phone. A get-code tap checks the number's format and
 * asks the server whether it is registered (tag 3000). If so, a confirm dialog requests an SMS
 * code (3002), and the returned key and phone are stored in shared preferences while a 60-second
 * countdown runs on the get-code button. Tapping next sends the phone, key and typed code for
 * verification (3003) and, on success, forwards the returned sk to SetNewPwdFragment. Two text
 * watchers share flags that decide whether the next button is enabled.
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

/**
 * 忘记密码第一层级
 */
public class GetBackPwdFragment extends BaseFragment implements SMSCodeListener{
	private ImageView mBack;
	private TextView mTitle;

	private ClearEditText mPhoneNumber;
	private ClearEditText mCaptcha;
	private TextView mGetCaptcha;
	private TextView mNext;

	/**
	 * Created in onViewCreated; the countdown runnable posts itself on it, so it must exist before
	 * a 3002 success starts the countdown.
	 */
	private Handler mHandler;

	/**倒計時*/
	private int time;

	/**存儲key和手機號碼*/
	private String mKey;
	private String mPhone;
	private String mSk;

	/**
	 * Countdown tick: shows the current value, then decrements, so from 60 the label reads 60 down
	 * to 1. When time reaches 0 it resets to 60, re-enables the button and restores the "获取验证码"
	 * label, which the phone watcher and onFailure compare against to tell whether a countdown is
	 * running.
	 */
	private Runnable runnable=new Runnable() {
		@Override
		public void run() {
			mGetCaptcha.setText("重新获取("+time+")");
			time--;
			if(time==0){
				time=60;
				mGetCaptcha.setEnabled(true);
				mGetCaptcha.setText("获取验证码");
				mHandler.removeCallbacks(this);
			}else{
				mHandler.postDelayed(this,1000);
			}
		}
	};

	@Override
	protected int getViewId() {
		return R.layout.fragment_getback_pwd;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	mHandler = new Handler();

    	// Restores the key and phone saved by a 3002 success under this class name plus a suffix,
    	// so a code requested before the view was recreated can still be verified.
    	mKey = SharePreferenceUtils.getString(mOwnerActivity,this.getClass().getName() + "key");
		mPhone = SharePreferenceUtils.getString(mOwnerActivity,this.getClass().getName() + "phone");

		mPhoneNumber.setText(mPhone);
		// Resets the countdown each time the view is created, since onDestroyView may stop the
		// runnable mid-count.
		time = 60;

		Platform.openKeyBoard(getActivity(),mPhoneNumber);
		SMSHelper.getInstance().init(this);

		// Lets onEvent receive SMSEvent posts; balanced by unregister in onDestroyView.
		EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
    	// Stops the countdown so it no longer touches the button after the view is gone.
    	mHandler.removeCallbacks(runnable);
    	EventBus.getDefault().unregister(this);
    	super.onDestroyView();
    }

    @Override
	protected void initView(View view) {
    	mBack=(ImageView) bindView(R.id.goback_iv);
    	
	   	mTitle=(TextView) bindView(R.id.title_tv);
	   	
	   	mPhoneNumber=(ClearEditText) bindView(R.id.phone_cet);
	   	mCaptcha=(ClearEditText) bindView(R.id.captcha_cet);
	   	mGetCaptcha=(TextView) bindView(R.id.get_captcha_tv);
	   	mNext=(TextView) bindView(R.id.next_tv);
	   	
	   	LimitMaxWatcher.shieldCopyAndPaste(mPhoneNumber);
	   	LimitMaxWatcher.shieldCopyAndPaste(mCaptcha);

	   	mBack.setOnClickListener(this);
	   	mGetCaptcha.setOnClickListener(this);
	   	mNext.setOnClickListener(this);

	   	mPhoneNumber.addTextChangedListener(new PhoneNumberTextWatch());
	   	mCaptcha.addTextChangedListener(new CaptchaTextWatch());

	   	mPhoneNumber.setFocusable(true);  
	   	mPhoneNumber.requestFocus();
	   	
	   	mTitle.setText("找回密码");
		}
	
	/**
	 * 控制获取验证码和下一步按钮是否可以点击
	 */
	class PhoneNumberTextWatch implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only the length is checked here; the real format check is isMobileNO on tap. While a
			// countdown shows "重新获取(n)", the button stays disabled even when the 11th digit is
			// typed.
			if (s.length() >= 11) {
				isPassPhoneFlag = true;
				if(!"获取验证码".equals(mGetCaptcha.getText().toString())){
					mGetCaptcha.setEnabled(false);
				}else{
					mGetCaptcha.setEnabled(true);
				}
				
				//切换按钮是否可以点击
				if (isPassPhoneFlag&&isPassCodeFlag) {
					Platform.changeEnable(mNext,true);
				}
			} else {
				isPassPhoneFlag = false;
				mGetCaptcha.setEnabled(false);
				Platform.changeEnable(mNext,false);
			}
		}
	}
	
	/**
	 * 控制下一步按钮是否可以点击
	 */
	class CaptchaTextWatch implements TextWatcher {
		
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// s is the whole field text, so, for example, 5 characters disable next and 6 enable
			// it if the phone field already has 11.
			if (s.length() >= 6) {
				isPassCodeFlag = true;
				//切换按钮是否可以点击
				if (isPassPhoneFlag&&isPassCodeFlag) {
					Platform.changeEnable(mNext,true);
				}
			} else {
				isPassCodeFlag = false;
				Platform.changeEnable(mNext,false);
			}
		}

		

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}
	
	/**
	 * Shared by both watchers; both start false, so next stays disabled until both fields are long
	 * enough.
	 */
	private boolean isPassPhoneFlag = false;
	private boolean isPassCodeFlag = false;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Refreshed on every tap, so the confirm dialog and the saved phone use the current input.
		mPhone = mPhoneNumber.getText().toString();
		switch (v.getId()) {
		case R.id.goback_iv:
			Platform.closeKeyBoard(mOwnerActivity,mPhoneNumber);
			mOwnerActivity.backFragment();
			break;	
		case R.id.get_captcha_tv:
			if(!StringUtils.isMobileNO(mPhone)) {
				CustomDialog.showDialog(mOwnerActivity,"手机号码格式错误");
				return;
			}
			HttpRequestModel req = new HttpRequestModel();
		   	req.setRequestTag(3000);
		   	HttpConnection connection=new HttpConnection(this, req);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("phone", mPhone);
			// The tag 3000 set above is also passed as the request code, which routes the response
			// to case 3000 in onSuccess.
			connection.request(mOwnerActivity, 3000, 1, "/buyer/user/find.do", map);
			break;
		case R.id.next_tv:
			testCaptcha();//检测验证码
			// Disabled right after sending, to block repeat taps while verification is pending;
			// onFailure enables it again.
			Platform.changeEnable(mNext,false);
			break;
		}
	}
	
	/**
	 * 接收短信监听事件
	 */
	public void onEvent(SMSEvent smsEvent) {
		String sms = smsEvent.getSmsCode();
		// Empty codes are ignored, and the field null check guards an event arriving before the
		// view is bound.
		if(!TextUtils.isEmpty(sms)){
			if(mCaptcha != null){
				mCaptcha.setText(sms);
				Platform.moveCursorToEnd(mCaptcha);
			}
		}
	}
	
	/**
	 * 检查验证码
	 */
	private void testCaptcha(){
		HttpRequestModel req = new HttpRequestModel();
		req.setRequestTag(3003);
		HttpConnection connection=new HttpConnection(this, req);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("phone", mPhoneNumber.getText().toString());
		// mKey is whatever the last 3002 success or the stored preference gave, so verification
		// only matches after a code was requested.
		map.put("key", mKey);
		map.put("smscode", mCaptcha.getText().toString());
		connection.request(mOwnerActivity, 3003, 1, "/buyer/user/verifysmscode.do", map);
	}
	
	@Override
	public void receiveCode(String SMSCode) {
		if(mCaptcha != null){
			mCaptcha.setText(SMSCode);
			Platform.moveCursorToEnd(mCaptcha);
		}
	}
	
	@Override
	public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel mHttpRequestModel) {
		super.onSuccess(requestCode, obj, headerModel, mHttpRequestModel);
		// Each case handles one request; a null header is ignored, and state 0 means the server
		// succeeded.
		switch(requestCode){
		case 3000:
			if(headerModel != null){
				int state=headerModel.getState();
				if(state==0){
					registerState(obj);
				}else{
					String msg=headerModel.getMsg();
					if(!TextUtils.isEmpty(msg)){
						CustomDialog.showDialog(mOwnerActivity,msg);
					}
				}
			}
			break;
		case 3002:
			if(headerModel != null){
				int state=headerModel.getState();
				if(state == 0){
					// The countdown starts only once the server confirms the code was sent; the
					// button was already disabled in the confirm dialog.
					mHandler.post(runnable);
					KeyData keyData = JsonUtils.parseJson(obj.toString(), KeyData.class);
					mKey = keyData.getKey();
					
					// Persists key and phone so the code can be verified after the view is
					// recreated.
					SharePreferenceUtils.setValue(mOwnerActivity, this.getClass().getName() + "key", mKey);
					SharePreferenceUtils.setValue(mOwnerActivity, this.getClass().getName() + "phone", mPhone);
					
					mCaptcha.setFocusable(true);  
					mCaptcha.requestFocus();
					Platform.openKeyBoard(mOwnerActivity, mCaptcha);
				}else{
					String msg = headerModel.getMsg();
					if(!TextUtils.isEmpty(msg)){
						CustomDialog.showDialog(mOwnerActivity,msg);
					}
					// The send failed, so the button disabled by the confirm dialog is enabled
					// again.
					mGetCaptcha.setEnabled(true);
				}
			}
			break;
		case 3003:
			if(headerModel != null){
				// Clears the stored key and phone on any answered verification, success or not;
				// the in-memory mKey stays unchanged.
				SharePreferenceUtils.setValue(mOwnerActivity, this.getClass().getName() + "key", "");
				SharePreferenceUtils.setValue(mOwnerActivity, this.getClass().getName() + "phone", "");
				int state=headerModel.getState();
				if(state==0){
					SkData skdata = JsonUtils.parseJson(obj.toString(), SkData.class);
					mSk = skdata.getSk();

					Bundle b=new Bundle();
					b.putString("sk", mSk);

					// Passes the server's sk to the next step under the "sk" argument.
					mOwnerActivity.forwardFragment(new SetNewPwdFragment(), false, b);
				}else{
					String msg=headerModel.getMsg();
					if(!TextUtils.isEmpty(msg)){
						CustomDialog.showDialog(mOwnerActivity,msg);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onFailure(VolleyError error, HttpRequestModel mHttpRequestModel) {
		super.onFailure(error, mHttpRequestModel);
		// A network failure re-enables the next button, and the get-code button unless a
		// countdown is running, because either request may have disabled them.
		Platform.changeEnable(mNext,true);
		// Only the idle label means no countdown is running, so a running countdown keeps its
		// button disabled.
		if("获取验证码".equals(mGetCaptcha.getText().toString())){
			mGetCaptcha.setEnabled(true);
		}
	}
	
	/**
	 * 查询电话号码是否注册
	 */
	private void registerState(JSONObject obj){
		// isRegist 1 asks to confirm sending the code; 0 reports the number is not registered and
		// returns focus to the phone field; other values show nothing.
		QueryData queryData = JsonUtils.parseJson(obj.toString(), QueryData.class);
		int state = queryData.getIsRegist();
		switch(state){
		case 1:
			showSeletMessage("短信验证码将发送到\n"+mPhone,"确定","取消");
			break;	
		case 0:
			CustomDialog.showDialog(mOwnerActivity,"该号码尚未注册", new CustomDialog.DialogItemClickListener() {
				@Override
				public void confirm() {
					mPhoneNumber.setFocusable(true);  
					mPhoneNumber.requestFocus();
					Platform.moveCursorToEnd(mPhoneNumber);
				}
			}, 2);
			break;
		}
	}
	
	private void showSeletMessage(String message,final String positiveStr,String nativeStr){
		CustomDialog.showDialog(mOwnerActivity,null, message, positiveStr, nativeStr, new CustomDialog.DialogItemClickListener() {
			@Override
			public void confirm() {
				// The positive label picks the action: "登录" saves the typed phone as login_phone
				// and opens LoginFragment, "确定" disables get-code and requests the code.
				if(positiveStr.equals("登录")){
					SharePreferenceUtils.setValue(mOwnerActivity, "login_phone", mPhoneNumber.getText().toString());
					mOwnerActivity.forwardFragment(new LoginFragment(), false, null);
				}
				if(positiveStr.equals("确定")){
					mGetCaptcha.setEnabled(false);

					mCaptcha.setFocusable(true);  
					mCaptcha.requestFocus();
					
					requestCaptcha();
				}
			}
		}, 1);
	}
	
	/**
	 * 获取验证码
	 */
	private void requestCaptcha(){
		HttpRequestModel req = new HttpRequestModel();
		req.setRequestTag(3002);
		HttpConnection connection=new HttpConnection(this, req);
		HashMap<String, String> map = new HashMap<String, String>();
		// Reads the phone from the field rather than mPhone.
		map.put("phone", mPhoneNumber.getText().toString());
		connection.request(mOwnerActivity, 3002, 1, "/buyer/user/getsmscode.do", map);
	}
}
