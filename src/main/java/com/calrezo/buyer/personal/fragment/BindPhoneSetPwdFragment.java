/*
 * Sets the account password when the binding flow finds the phone not yet tied to an account. It
 * takes thk and authkey from BindPhoneFragment's bundle, validates the two entries, and sends thk,
 * the MD5 of the password and authkey (request 3016). On state 0 with a token it stores token, ud
 * and phone, posts a sticky User event, binds push and opens PersonalFragment after 500 ms.
 * Otherwise it shows the server message and enables submit again.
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
import com.calrezo.buyer.personal.view.ClearEditText;
import com.calrezo.buyer.push.untils.PushUtils;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class BindPhoneSetPwdFragment extends BaseFragment {//第三方登录设置密码页面
    private ImageView mBack;
    private ClearEditText mPassWord;
    private ClearEditText mPassWordAgain;
    private TextView mCommit;
    private String mPwd;
    private String mPwd2;
    private TextView mTitle;
    /**
     * Values handed over by BindPhoneFragment and sent unchanged with the password request.
     */
    private String mThk;
    private String mAuthkey;

    @Override
    protected int getViewId() {
        return R.layout.fragment_bind_phone_set_pwd;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments; getArguments() returning null would throw here.
        Bundle b = getArguments();
        mThk = b.getString("thk");
        mAuthkey = b.getString("authkey");
    }

    @Override
    protected void initView(View view) {

        mBack = bindView(R.id.goback_iv);
        mPassWord = bindView(R.id.pwd_cet);
        mPassWordAgain = bindView(R.id.pwd2_cet);
        mCommit = bindView(R.id.commit_tv);
        mTitle=bindView(R.id.title_tv);
        LimitMaxWatcher.shieldCopyAndPaste(mPassWord);
        LimitMaxWatcher.shieldCopyAndPaste(mPassWordAgain);
        mTitle.setText("设置密码");
        mBack.setOnClickListener(this);
        mCommit.setOnClickListener(this);
        mPassWord.setFocusable(true);
        mPassWord.requestFocus();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goback_iv:
                // Pops back to the nearest LoginFragment, skipping BindPhoneFragment and anything
                // above it.
                mOwnerActivity.backFragmentByClass(LoginFragment.class);//完成退栈，回到最近的一个登录Fragment, 参数是该Fragment的类名
                break;
            case R.id.commit_tv:

                mPwd = mPassWord.getText().toString();
                mPwd2 = mPassWordAgain.getText().toString();
                // Checks run in order: empty, format per StringUtils.checkPwd, then match; the
                // first failure shows its message and stops.
                if (mPwd.length() == 0) {
                    CustomDialog.showDialog(mOwnerActivity, mOwnerActivity.getString(R.string.error_null_pwd));
                    mPassWord.requestFocus();
                } else if (!StringUtils.checkPwd(mPwd)) {
                    CustomDialog.showDialog(mOwnerActivity, mOwnerActivity.getString(R.string.error_format_pwd));
                    mPassWord.requestFocus();
                } else if (!mPwd.equals(mPwd2)) {
                    CustomDialog.showDialog(mOwnerActivity, mOwnerActivity.getString(R.string.error_same_pwd));
                } else {

                    // Only the hash of the first entry is sent; the second was already checked
                    // equal.
                    mPwd = StringUtils.MD5(mPwd);
                    mPwd2 = StringUtils.MD5(mPwd2);
                    finishBind();
                    // Submit stays disabled until the reply; a non-zero state or a failure enables
                    // it again, while state 0 without a token leaves it disabled.
                    Platform.changeEnable(mCommit, false);
                }
                break;
            default:
                break;
        }
    }

    private void finishBind() {
        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setRequestTag(3016);
        // Tag 3016 on the request model and the request code passed below are what onSuccess
        // matches.
        HttpConnection connection = new HttpConnection(this, requestModel);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("thk", mThk);//从第三方登录传过来的 态key
        params.put("pwd", mPwd);
        params.put("authkey", mAuthkey);

        connection.request(mOwnerActivity, 3016, 1, "/buyer/user/setthirdpwd.do", params, "https://");
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        switch (requestCode){
            case 3016:
                int state = headerModel.getState();
                if (state == 0) {
                    Platform.closeKeyBoard(mOwnerActivity, mPassWordAgain);
                    // optString returns "" for a missing token, which skips the whole login block.
                    String token1 = obj.optString("token");//拿出token
                    if (!TextUtils.isEmpty(token1)) {
                        String ud = obj.optString("ud");
                        BuyerApplication.token = token1;
                        String phone = obj.optString("phone");// 绑定后
                        SharePreferenceUtils.setValue(mOwnerActivity, "token", token1);//保存token
                        SharePreferenceUtils.setValue(mOwnerActivity, "ud", ud);
                        SharePreferenceUtils.setValue(mOwnerActivity, "login_phone", phone);
                        User user = new User();
                        EventBus.getDefault().postSticky(user);//发送消息
                        MyToast.show(mOwnerActivity, "设置成功");
                        // The 500 ms delay lets the "设置成功" toast show before switching to the main
                        // fragment.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mOwnerActivity.startMainFragment(PersonalFragment.class);//0.5秒后跳转
                            }
                        }, 500);
                        //绑定推送
                        if (TextUtils.isEmpty(PushUtils.CID)) {
                            PushManager.getInstance().initialize(BuyerApplication.getInstance().getApplicationContext());
                        } else {
                            PushUtils.getIntance().bindOrUNBind(BuyerApplication.getInstance(), PushUtils.CID, "1");
                        }
                    }
                } else {
                    Platform.changeEnable(mCommit, true);
                    String msg = headerModel.getMsg(); // 返回的是状态信息
                    if (!TextUtils.isEmpty(msg)) {
                        CustomDialog.showDialog(mOwnerActivity, msg);
                    }
                }
                break;
        }

    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        super.onFailure(error, httpRequestModel);
        // A network failure enables submit again so the user can retry.
        Platform.changeEnable(mCommit, true);

    }
}
