/*
 * Lets the user change their nickname. The field is prefilled from the sticky UserInfo event. On
 * confirm the trimmed input must be 4 to 20 characters, contain no spaces and contain no line of a
 * word list read from the app assets; only then is it sent to the profile endpoint. The confirm
 * button stays disabled while the request is pending. On state 0 the same UserInfo object gets the
 * new name and is reposted as sticky, so other screens see it, and the fragment pops itself after
 * half a second.
 */
package com.calrezo.buyer.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.buyer.personal.view.ClearEditText;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改昵称
 */
public class ChangeNickNameFragment extends BaseFragment {
	private ImageView mBack;
	private TextView mTitle;
	private TextView mMakeSure;
	private ClearEditText mNickName;
	
	/**
	 * Trimmed value checked in onClick; onSuccess copies it into userInfo, so it must be set
	 * before the request is sent.
	 */
	private String nickName;
	/**
	 * Sticky UserInfo captured in renderData; the success path changes this same object and
	 * reposts it.
	 */
	private UserInfo userInfo;

	@Override
	protected int getViewId() {
		return R.layout.fragment_change_nickname;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Platform.openKeyBoard(mOwnerActivity, mNickName);
	}

	@Override
	protected void initView(View view) {
		mBack = (ImageView) bindView(R.id.goback_iv);
		mTitle = (TextView) bindView(R.id.title_tv);
		mMakeSure = (TextView) bindView(R.id.make_sure_tv);
		
		mNickName = (ClearEditText) bindView(R.id.nickname_cet);
		
		LimitMaxWatcher.shieldCopyAndPaste(mNickName);
		
		setListener();
	}
	
	private void setListener(){
		mBack.setOnClickListener(this);
		mMakeSure.setOnClickListener(this);
		
		// renderData runs from here, so the field is prefilled while initView is still running.
		renderData();
	}
	
	private void renderData(){
		mTitle.setText("修改昵称");
		
		// Returns the last UserInfo posted as sticky, or null if none was posted; then the field
		// starts empty.
		userInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
		
		if (userInfo != null) {
			String nikeName = userInfo.getNickName();
			
			if (!TextUtils.isEmpty(nikeName)) {
				mNickName.setText(nikeName);
			}
		}

	}
	
	@Override
	public  void onClick(View v){
		super.onClick(v);
		switch(v.getId()){
		case R.id.goback_iv:
			Platform.closeKeyBoard(mOwnerActivity, mNickName);
			mOwnerActivity.backFragment();
			break;
		case R.id.make_sure_tv:
			// Trimming keeps leading and trailing spaces out of the length count; inner spaces are
			// rejected further down.
			nickName = mNickName.getText().toString().trim();
			
			// Length counts UTF-16 chars, so "张三" is 2 and fails the minimum of 4, while "abcd"
			// passes.
			char[] nickNameChars = nickName.toCharArray();
			
			if (nickNameChars.length < 4) {
				CustomDialog.showDialog(mOwnerActivity, "用户名不能少于4个字符");
				return;
			}
			
			if (nickNameChars.length > 20) {
				CustomDialog.showDialog(mOwnerActivity, "用户名不能多于20个字符");
				
				return;
			}
			
			// After the trim only inner spaces can reach this check, e.g. "ab cd".
			if (nickName.contains(" ")) {
				CustomDialog.showDialog(mOwnerActivity, "用户名不能包含空格");
				
				return;
			}
			
			if (isSensitiveWords(nickName)) {
				CustomDialog.showDialog(mOwnerActivity,"包含敏感词，请重新输入");
				return;
			}
			
			// Stays disabled until a response; onFailure or the error branch in onSuccess
			// re-enables it.
			Platform.changeEnable(mMakeSure, false);
			
			HttpRequestModel model = new HttpRequestModel();
			model.setRequestTag(3014);
			
			HttpConnection connection = new HttpConnection(this, model);
			Map<String, String> params = new HashMap<String, String>();
			params.put("action", String.valueOf(1));// 修改昵称
			params.put("val", nickName);
			
			connection.request(mOwnerActivity, 3014, 1, "/buyer/user/modifyprofiles.do", params);
			break;
		}
	}
	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
		
		// With no header the button is left disabled.
		if (headerModel == null) {
			return;
		}
		
		switch(requestCode){
		case 3014:
			if(headerModel.getState()==0){
				
				// Changes the shared sticky object in place before reposting it, so holders of the
				// same reference also see the new name.
				userInfo.setNickName(nickName);
				
				MyToast.show(mOwnerActivity, "保存成功");
				
				EventBus.getDefault().postSticky(userInfo);
				
				// The 500 ms delay keeps the screen up briefly after the toast before going back.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mOwnerActivity.backFragment();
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
			break;
		}
	}
	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel){
		super.onFailure(error, httpRequestModel);
		Platform.changeEnable(mMakeSure, true);
	}
	
	/**
	 * 是否有敏感词
	 */
	private boolean isSensitiveWords(String content) {
		InputStream is = null;
		InputStreamReader isr;
		BufferedReader br;
		try {
			is = getActivity().getAssets().open("minganci.txt");
			is.available();
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String lineTxt = null;
			while ((lineTxt = br.readLine()) != null) {
				if (content.contains(lineTxt)) {
					return true;
				}
			}
			br.close();
			isr.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early return true inside the loop, so the asset
			// stream gets closed there too.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
}
