/*
 * Final step of password setup: it takes the "sk" and "phone" values from the fragment arguments
 * and checks a new password typed twice. It then posts the MD5 hash with "sk" to the register path
 * and, on a successful reply with a token, stores the session and opens MyAccountFragment. onClick
 * validates and disables the commit button before the request; onSuccess and onFailure both turn
 * it back on. The fragment must be created with an arguments Bundle, because onViewCreated reads
 * it without checking for null.
 */
package com.calrezo.buyer.personal.fragment;

import android.os.Bundle;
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
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.buyer.personal.view.ClearEditText;
import com.calrezo.buyer.push.untils.PushUtils;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class SetPwdFragment extends BaseFragment {

    private ImageView mBack;
    private ClearEditText mPassWord;
    private ClearEditText mPassWordAgain;
    private TextView mCommit;
    private TextView mTitle;
    /**
     * Session key from the arguments; it is sent as "sk" together with the hashed password.
     */
    private String mSk;
    private String mPhone;
    private TextView mGoBack;
    /**
     * These hold the typed text until validation passes and are then overwritten with their MD5
     * hash; only mPwd is put in the request.
     */
    private String mPwd;
    private String mPwd2;

    @Override
    protected int getViewId() {
        return R.layout.fragment_set_pwd;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = getArguments();
        mSk = b.getString("sk");
        mPhone = b.getString("phone");
    }

    protected void initView(View view) {
        mBack = (ImageView) bindView(R.id.goback_iv);
        mPassWord = (ClearEditText) bindView(R.id.pwd_cet);
        mPassWordAgain = (ClearEditText) bindView(R.id.pwd2_cet);
        mCommit = (TextView) bindView(R.id.commit_tv);
        mTitle = (TextView) bindView(R.id.title_tv);
        LimitMaxWatcher.shieldCopyAndPaste(mPassWord);
        LimitMaxWatcher.shieldCopyAndPaste(mPassWordAgain);
        mTitle.setText("设置密码");
        mBack.setOnClickListener(this);
        mCommit.setOnClickListener(this);

        // Puts the cursor in the first password field when the screen opens.
        mPassWord.setFocusable(true);
        mPassWord.requestFocus();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goback_iv: {
                mOwnerActivity.backFragment();
                break;
            }
            case R.id.commit_tv: {
                mPwd = mPassWord.getText().toString();
                mPwd2 = mPassWordAgain.getText().toString();
                // The checks run in order and stop at the first failure: empty, then
                // StringUtils.checkPwd, then equality with the second field. For example, "abc123"
                // against "abc124" passes the first two checks if checkPwd accepts it, then shows
                // the mismatch dialog. Focus returns to the first field only for the first two
                // errors.
                if (mPwd.length() == 0) {
                    CustomDialog.showDialog(mOwnerActivity, mOwnerActivity.getString(R.string.error_null_pwd));
                    mPassWord.requestFocus();
                } else if (!StringUtils.checkPwd(mPwd)) {
                    CustomDialog.showDialog(mOwnerActivity, mOwnerActivity.getString(R.string.error_format_pwd));
                    mPassWord.requestFocus();
                } else if (!mPwd.equals(mPwd2)) {
                    CustomDialog.showDialog(mOwnerActivity, mOwnerActivity.getString(R.string.error_same_pwd));
                } else {
                    // Hashing happens only after validation, so the request carries the MD5 digest
                    // rather than the typed text.
                    mPwd = StringUtils.MD5(mPwd);
                    mPwd2 = StringUtils.MD5(mPwd2);
                    commitRegister();
                    // Disabled to block repeat submissions while the request is pending; onSuccess
                    // and onFailure both re-enable it.
                    Platform.changeEnable(mCommit, false);
                }
                break;
            }
        }
    }

    private void commitRegister() {
        HttpRequestModel model = new HttpRequestModel();
        // 3004 tags the request and is the code onSuccess matches, so the two values must stay
        // equal.
        model.setRequestTag(3004);
        HttpConnection connection = new HttpConnection(this, model);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sk", mSk);
        params.put("pwd", mPwd);
        // The connection was built with this fragment, and its replies come back through this
        // fragment's onSuccess or onFailure.
        connection.request(mOwnerActivity, 3004, 1, "/buyer/user/register.do", params, "https://");
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        Platform.changeEnable(mCommit, true);
        // A header state of 0 counts as success; any other state shows the server message, if one
        // is present.
        if (requestCode == 3004) {
            int state = headerModel.getState();
            if (state == 0) {
                Platform.closeKeyBoard(mOwnerActivity, mPassWordAgain);
                // The phone is saved even when the reply has no token; in that case nothing else
                // happens and the screen stays open.
                SharePreferenceUtils.setValue(mOwnerActivity, "login_phone", mPhone);
                String token = obj.optString("token");
                if (!TextUtils.isEmpty(token)) {
                    // The token is kept both in the application's static field and in preferences,
                    // alongside "ud".
                    BuyerApplication.token = token;
                    String ud = obj.optString("ud");
                    obj.optString("phone");
                    SharePreferenceUtils.setValue(mOwnerActivity, "token", token);
                    SharePreferenceUtils.setValue(mOwnerActivity, "ud", ud);
                    User user=new User();
                    // The User event is sticky, so subscribers that register later still receive
                    // it; the UserInfo event reaches only current subscribers.
                    EventBus.getDefault().postSticky(user);
                    UserInfo userInfo = new UserInfo();
                    EventBus.getDefault().post(userInfo);
                    // With no push client id yet, the push SDK is initialized; otherwise the
                    // existing PushUtils.CID is bound with mode "1".
                    if(TextUtils.isEmpty(PushUtils.CID)) {
                        PushManager.getInstance().initialize(BuyerApplication.getInstance().getApplicationContext());
                    }else{
                        PushUtils.getIntance().bindOrUNBind(BuyerApplication.getInstance(), PushUtils.CID, "1");
                    }
                    mOwnerActivity.startContentFragment(MyAccountFragment.class);
                }
            } else {
                String msg = headerModel.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    CustomDialog.showDialog(mOwnerActivity, msg);
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        super.onFailure(error, httpRequestModel);
        Platform.changeEnable(mCommit, true);
    }
}
