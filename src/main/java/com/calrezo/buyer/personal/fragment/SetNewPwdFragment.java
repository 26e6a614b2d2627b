/*
 * Final step of a password reset: it takes the sk from the fragment arguments, checks the two
 * password entries and sends the MD5 of the new password with the sk to /buyer/user/resetpwd.do
 * under request tag 3006. A successful reply closes the keyboard, shows a toast and returns to
 * LoginFragment on the back stack. The confirm button is disabled while the request is pending and
 * is enabled again on any reply or failure.
 */
package com.calrezo.buyer.personal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.personal.view.ClearEditText;

import java.util.HashMap;

import org.json.JSONObject;

public class SetNewPwdFragment extends BaseFragment {
    private ImageView mBack;
    private TextView mTitle;
    private ClearEditText mNewPwd;
    private ClearEditText mNewPwd2;
    private TextView mMakeSure;
    /**
     * Token from the "sk" argument; it is the only proof the reset request sends besides the new
     * password.
     */
    private String mSk;
    private String mPwd,mPwd2;

    @Override
    protected int getViewId() {
        return R.layout.fragment_set_new_pwd;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments, because getArguments() is used here without
        // a null check.
        mSk = getArguments().getString("sk");
    }

    @Override
    protected void initView(View view) {
        mBack=(ImageView)bindView(R.id.goback_iv);
        mNewPwd=(ClearEditText)bindView(R.id.pwd_cet);
        mNewPwd2=(ClearEditText)bindView(R.id.pwd2_cet);
        mMakeSure=(TextView)bindView(R.id.make_sure_tv);
        mTitle=(TextView)bindView(R.id.title_tv);

        LimitMaxWatcher.shieldCopyAndPaste(mNewPwd);
        LimitMaxWatcher.shieldCopyAndPaste(mNewPwd2);

        mBack.setOnClickListener(this);
        mMakeSure.setOnClickListener(this);
        mNewPwd.setFocusable(true);
        mNewPwd.requestFocus();
        mTitle.setText("输入新密码");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.goback_iv:
                mOwnerActivity.backFragment();
                break;
            case R.id.make_sure_tv:
                mPwd = mNewPwd.getText().toString();
                mPwd2 = mNewPwd2.getText().toString();
                // Checks run in this order and only the first failure is shown: an empty entry,
                // then the format check StringUtils.checkPwd, then a mismatch between the two
                // entries.
                if(mPwd.length() == 0) {
                    CustomDialog.showDialog(mOwnerActivity,mOwnerActivity.getString(R.string.error_null_pwd));
                } else if(!StringUtils.checkPwd(mPwd)) {
                    CustomDialog.showDialog(mOwnerActivity,mOwnerActivity.getString(R.string.error_format_pwd));
                } else if (!mPwd.equals(mPwd2)) {
                    CustomDialog.showDialog(mOwnerActivity,mOwnerActivity.getString(R.string.error_same_pwd));
                } else {
                    // Passwords are MD5-hashed before sending; the request carries only the hash
                    // in mPwd as newpwd.
                    mPwd = StringUtils.MD5(mPwd);
                    mPwd2 = StringUtils.MD5(mPwd2);
                    commitChange();
                    // Disabled right after sending, so a second tap cannot send a second reset.
                    Platform.changeEnable(mMakeSure,false);
                }
                break;
        }

    }

    private void commitChange() {
        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setRequestTag(3006);
        HttpConnection connection = new HttpConnection(this,requestModel);
        HashMap<String,String> map = new HashMap<>();
        map.put("sk",mSk);
        map.put("newpwd",mPwd);
        connection.request(mOwnerActivity, 3006, 1, "/buyer/user/resetpwd.do", map, "https://");
    }

    @Override
    public void onSuccess(int what, JSONObject response, HeaderModel head, HttpRequestModel request) {
        super.onSuccess(what, response, head, request);
        // Re-enabled on every successful reply, whatever its tag or status, so the user can retry
        // after an error message.
        Platform.changeEnable(mMakeSure,true);
        if(what == 3006){
            if(head != null) {
                int status = head.getState();
                if (status == 0) {
                    Platform.closeKeyBoard(mOwnerActivity,mNewPwd2);
                    MyToast.show(mOwnerActivity, "密码修改成功");
                    // Goes back to the LoginFragment already on the back stack rather than opening
                    // a new one.
                    mOwnerActivity.backFragmentByClass(LoginFragment.class);
                } else {
                    String msg = head.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        CustomDialog.showDialog(mOwnerActivity, msg);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel model) {
        super.onFailure(error, model);
        // A network failure re-enables the button so the reset can be sent again.
        Platform.changeEnable(mMakeSure,true);
    }
}
