/*
 * Changes the login password from three fields: the old password and the new one entered twice. On
 * confirm the new password must be non-empty, all three must pass StringUtils.checkPwd, both new
 * entries must match, and the new one must differ from the old. Old and new are then MD5-hashed
 * and posted to the password endpoint. On state 0 the sticky UserInfo and User events and the
 * saved token are cleared, and after 500 ms the login screen opens with a bundle that says where
 * to go once the user logs in again.
 */
package com.calrezo.buyer.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.ForwardModel;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.fragment.PersonalFragment;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.buyer.personal.view.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePwdFragment extends BaseFragment {
	private ImageView mBack;
	private TextView mTitle;
	private TextView mMakeSure;
	private ClearEditText mNewPwd;
	private ClearEditText mNewPwdAgain;
	
	private ClearEditText mOldPwd;
	/**
	 * mOld and mPwd first hold plain text and are replaced with their MD5 hashes before changePwd
	 * reads them; mPwd2 stays plain and is only used for comparing.
	 */
	private String mOld;
	private String mPwd;
	private String mPwd2;

	@Override
	protected int getViewId() {
		return R.layout.fragment_change_pwd;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Platform.openKeyBoard(mOwnerActivity, mOldPwd);
	}

	@Override
	protected void initView(View view) {
		mBack = (ImageView) bindView(R.id.goback_iv);
		mTitle = (TextView) bindView(R.id.title_tv);
		
		mOldPwd = (ClearEditText) bindView(R.id.pwd_old_cet);
		mNewPwd = (ClearEditText) bindView(R.id.pwd_cet);
		mNewPwdAgain = (ClearEditText) bindView(R.id.pwd2_cet);
		mMakeSure = (TextView) bindView(R.id.make_sure_tv);
		
		// Only the two new-password fields get this; the old-password field is left as is.
		LimitMaxWatcher.shieldCopyAndPaste(mNewPwd);
		LimitMaxWatcher.shieldCopyAndPaste(mNewPwdAgain);

		setListener();
	}
	
	private void setListener(){
		mBack.setOnClickListener(this);
		mMakeSure.setOnClickListener(this);
		
		// The old-password field gets focus first, since it is the first one the user fills in.
		mOldPwd.setFocusable(true);
		mOldPwd.requestFocus();
		renderData();
	}
	
	private void renderData(){
		mTitle.setText("修改密码");
	}
	
	@Override
	public  void onClick(View v){
		super.onClick(v);
		switch(v.getId()){
		case R.id.goback_iv:
			Platform.closeKeyBoard(mOwnerActivity, mOldPwd);
			mOwnerActivity.backFragment();
			break;
		case R.id.make_sure_tv:
			mOld=mOldPwd.getText().toString();
			mPwd=mNewPwd.getText().toString();
			mPwd2=mNewPwdAgain.getText().toString();
			// An empty new password gets its own message, before the general format check.
			if(mPwd.length()==0){
				CustomDialog.showDialog(mOwnerActivity,mOwnerActivity.getString(R.string.error_null_pwd));
				return;
			}
			// The order of checks picks the message: valid formats with a mismatched confirmation
			// show error_same_pwd, and a new password equal to the old one shows error_diff_pwd.
			if (!StringUtils.checkPwd(mOld) || !StringUtils.checkPwd(mPwd) || !StringUtils.checkPwd(mPwd2)) {
				CustomDialog.showDialog(mOwnerActivity,mOwnerActivity.getString(R.string.error_format_pwd));
				return;
			}else if(!mPwd.equals(mPwd2)){
				CustomDialog.showDialog(mOwnerActivity,mOwnerActivity.getString(R.string.error_same_pwd));
				return;
			}else if(mPwd.equals(mOld)){
				CustomDialog.showDialog(mOwnerActivity,mOwnerActivity.getString(R.string.error_diff_pwd));
				return;
			}
			// Hashing comes after the comparisons, so those compare plain text, and before
			// changePwd, which sends these fields.
			mOld=StringUtils.MD5(mOld);
			mPwd=StringUtils.MD5(mPwd);
			changePwd();
			Platform.changeEnable(mMakeSure, false);
			break;
		}
	}
	
	//修改登陆密码
	private void changePwd(){
		HttpRequestModel model = new HttpRequestModel();
		model.setRequestTag(3007);
		HttpConnection connection = new HttpConnection(this, model);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oldpwd", mOld);
		params.put("newpwd", mPwd);
		connection.request(mOwnerActivity, 3007, 1,
				"/buyer/user/modifypwd.do", params,"https://");
	}
	
	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
		switch(requestCode){
		case 3007:
			// With no header the button is left disabled.
			if (headerModel != null) {
				int state = headerModel.getState();
				Logger.e(getTag(), "---------------------------------"
						+ String.valueOf(state));
				if (state == 0) {
					MyToast.show(mOwnerActivity, "密码修改成功");
					
					// Dropping the sticky user events means later screens no longer get the old
					// session's data.
					EventBus.getDefault().removeStickyEvent(UserInfo.class);
					EventBus.getDefault().removeStickyEvent(User.class);
					
					//清空用户token并强制退出到登录界面
					BuyerApplication.token = "";
					// The token is cleared both in memory and in preferences, so a restart also
					// begins logged out.
					SharePreferenceUtils.setValue(mOwnerActivity, "token", "");
					Platform.closeKeyBoard(mOwnerActivity, mNewPwdAgain);
					
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Bundle bundle = new Bundle();
							// LoginFragment gets PersonalFragment under this key and a
							// ForwardModel for MyAccountFragment under "logined.forward.fragment".
							bundle.putSerializable("/buyer/store/createstore.do", PersonalFragment.class);
							ForwardModel model = new ForwardModel(
									MyAccountFragment.class);
							bundle.putSerializable(
									"logined.forward.fragment",
									model);
							mOwnerActivity.forwardFragment(new LoginFragment(),
									false, bundle);
						}
					}, 500);

				}else if(headerModel.getState()!= 3809201){
					Platform.changeEnable(mMakeSure, true);
					//其他错误信息返回头Msg
					String msg = headerModel.getMsg();
					if(!TextUtils.isEmpty(msg)){
						CustomDialog.showDialog(mOwnerActivity,msg);
					}
				}
			}
			break;
		}
	}
	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel){
		super.onFailure(error, httpRequestModel);
		// Re-enables confirm so the user can try again after a network failure.
		Platform.changeEnable(mMakeSure, true);
	}

}
