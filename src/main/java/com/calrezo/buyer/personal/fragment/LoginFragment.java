/*
 * Buyer login screen: the user signs in with a phone number and password, or through WeChat, Sina
 * or QQ authorization, and can open registration or password recovery. A phone login is two-step:
 * the login button hashes the password and checks the number's format, userQuery asks the server
 * whether the number is registered (request code 3000), and onSuccess passes the answer to
 * registerState, which hands off to the shared BuyerApplication.mHelper.requestLogin. The two text
 * watchers keep mPhoneIsEmpty and mPwdIsEmpty current, and canLogin turns them into the login
 * button's enabled state. A popup under the phone field offers the last phone saved under
 * "login_phone".
 */
package com.calrezo.buyer.personal.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.view.NetProgressBar;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.fragment.IndexFragment;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.oauth.LoginHelper;
import com.calrezo.buyer.oauth.OAuthDialog;
import com.calrezo.buyer.oauth.QQWebOAuth;
import com.calrezo.buyer.oauth.SinaWebOAuth;
import com.calrezo.buyer.oauth.WeChatOAuth;
import com.calrezo.buyer.personal.model.QueryData;
import com.calrezo.buyer.personal.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 显示内容:买家用户登入 登入完成跳转到主页面的首页 注册，找回密码，第三方登入
 */
public class LoginFragment extends BaseFragment {
    private TextView mTitle;
    private ImageView mBack;
    private ImageView mWeChatLoginButton;
    private ImageView mSinaLoginButton;
    private ImageView mQQLoginButton;
    private ClearEditText mPhone;
    private ClearEditText mPwd;
    private TextView mLogin;
    private TextView mRegister;
    private TextView mGetBackPwd;
    /**
     * Extras of the hosting activity's intent, filled once in onAttach and passed on to the login
     * helper and OAuth dialogs.
     */
    private Bundle mBundle;// 传过来的值
    private LoginHelper mLoginHelper;// 共有login帮助类
    /**
     * Read from mBundle in onResume; when it equals IndexFragment.class, back navigation returns
     * to the main page's first tab instead of the previous fragment.
     */
    private Class<?> mKeyClass; // 传入的来源页面类
    private OAuthDialog mDialog;// 第三方登入Dialog
    // -----------------手机号码填写密码检查----------------
    private boolean mPhoneIsEmpty; //手机登入号码是否为空
    private boolean mPwdIsEmpty; // 密码是否为空
    private CheckBox mShowPwd; // 是否明文显示密码
    private String url;
    private String mPhoneNumber;// 手机号码
    /**
     * Holds the MD5 hash of the typed password after the login button is pressed, not the plain
     * text.
     */
    private String mPassword; // 输入的密码
    private ImageView mPhoneRecord; //记录上次登陆账号
    private RelativeLayout mPhoneRL;

    private ListPopupWindow mPopupWindow;
    private List<String> lists;
    private ArrayAdapter<String> mAdapter;

    private boolean loginToWeChat; // 是否登陆到微信
    private String openID;

    @Override
    protected int getViewId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 获取把登入页面的指令
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the first attach reads the intent, so a bundle already in place is kept on later
        // attaches.
        if (mBundle == null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                mBundle = intent.getExtras();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBundle != null) {
            // The source page class is stored in the extras under this key; a missing entry leaves
            // mKeyClass null, which means plain back navigation.
            mKeyClass = (Class<?>) mBundle
                    .getSerializable("/buyer/store/createstore.do");
        }

        // Prefills the last phone used for login and starts with the login button disabled.
        String phone = SharePreferenceUtils.getString(mOwnerActivity, "login_phone");
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
            Platform.changeEnable(mLogin, false);
        }

        // With both fields filled, the button state comes from the flags the watchers have set.
        if ((!TextUtils.isEmpty(mPhone.getText().toString()))
                && (!TextUtils.isEmpty(mPwd.getText().toString()))) {
            canLogin(mPhoneIsEmpty, mPwdIsEmpty);
        }

        // The popup is rebuilt on every resume so its single entry shows the phone currently saved
        // in preferences.
        setUpPopupWindow();
    }

    @Override
    protected void initView(View view) {
        mTitle = (TextView) bindView(R.id.title_tv);
        mTitle.setText("账户登录");

        mBack = (ImageView) bindView(R.id.goback_iv);
        mWeChatLoginButton = (ImageView) bindView(R.id.wechat);
        mSinaLoginButton = (ImageView) bindView(R.id.sina);
        mQQLoginButton = (ImageView) bindView(R.id.qq);
        mPhone = (ClearEditText) bindView(R.id.phone_cet);
        mPwd = (ClearEditText) bindView(R.id.pwd_cet);
        mLogin = (TextView) bindView(R.id.login_tv);
        mRegister = (TextView) bindView(R.id.register_tv);
        mGetBackPwd = (TextView) bindView(R.id.getback_pwd_tv);
        mShowPwd = (CheckBox) bindView(R.id.show_pwd_iv);
        mPhoneRecord = (ImageView) bindView(R.id.user_history_iv);
        mPhoneRL = (RelativeLayout) bindView(R.id.phone_rl);

        // Copy and paste are blocked on both the phone and the password fields.
        LimitMaxWatcher.shieldCopyAndPaste(mPhone);
        LimitMaxWatcher.shieldCopyAndPaste(mPwd);
        // Replaces the shared progress bar so it belongs to this fragment's activity.
        BuyerApplication.mProgressBar = new NetProgressBar(mOwnerActivity);
        mLoginHelper = new LoginHelper(mOwnerActivity);
        setListener();
    }

    private void setListener() {
        mBack.setOnClickListener(this);
        mWeChatLoginButton.setOnClickListener(this);
        mSinaLoginButton.setOnClickListener(this);
        mQQLoginButton.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mGetBackPwd.setOnClickListener(this);
        mShowPwd.setOnClickListener(this);
        mPhoneRecord.setOnClickListener(this);

        mPhone.addTextChangedListener(new PhoneNumberTextWatch());
        mPwd.addTextChangedListener(new PassWordTextWatch());

        // Builds the history popup once the phone field's container exists, since the popup
        // anchors to mPhoneRL.
        setUpPopupWindow();
    }


    //弹窗显示
    private void setUpPopupWindow() {
        mPopupWindow = new ListPopupWindow(getActivity());
        mPopupWindow.setAnchorView(mPhoneRL);

        // The list always has exactly one entry, the saved login phone.
        lists = new ArrayList<String>();
        lists.add(SharePreferenceUtils.getString(getActivity(), "login_phone"));

        mPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);//宽度
        mPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);//高度
        // Modal, so touches outside go to the popup and dismiss it rather than reaching the screen
        // behind.
        mPopupWindow.setModal(true);
        mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, lists);

        mPopupWindow.setAdapter(mAdapter);
        mPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the text fires PhoneNumberTextWatch, which moves focus to the password
                // once 11 characters are present and updates the button.
                mPhone.setText(lists.get(position));
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Rotates the arrow back from 180 to 0 degrees; the opening rotation runs in
                // onClick when the popup is shown.
                Platform.showAnimation(mPhoneRecord, 180, 0);
            }
        });
    }


    // 返回操作
    @Override
    public boolean onBackPressed() {
        boolean result = false;
        // Coming from IndexFragment, back goes to main tab 0 and returns false; from anywhere else
        // nothing is navigated here and true is returned.
        if (mKeyClass != null && mKeyClass.equals(IndexFragment.class)) {
            mOwnerActivity.backToMain(0);
        } else {
            result = true;
        }
        return result;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goback_iv:
                // 有来源页面时按来源处理，否则返回上一页
                if (mKeyClass != null) {
                    if (mKeyClass.equals(IndexFragment.class)) {
                        mOwnerActivity.backToMain(0);
                    } else {
                        mOwnerActivity.backFragment();
                    }
                } else {
                    mOwnerActivity.backFragment();
                }
                break;
            case R.id.user_history_iv://上次账户登录记录
                // Hides the keyboard first so it does not cover the dropdown.
                Platform.closeKeyBoard(getActivity(), mPhone);
                if (!mPopupWindow.isShowing()) {
                    mPopupWindow.show();
                    Platform.showAnimation(mPhoneRecord, 0, 180);
                } else {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.show_pwd_iv: // 是否明文
                if (mShowPwd.isChecked()) {
                    // Checked shows the password as plain text; unchecked masks it again.
                    mPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    mPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // 刷新界面
                mPwd.postInvalidate();
                // 光标定位到最后
                Platform.moveCursorToEnd(mPwd);
                // Changing the transformation method would otherwise leave the cursor out of
                // place; it is moved back to the end.
                break;
            case R.id.wechat:
                // 登陆微信
                // 判断微信客户端是否安装
                if (isWXAppInstalledAndSupported()) {
                    // 打开微信登陆授权
                    WeChatOAuth weChatOAuth = new WeChatOAuth(getActivity());
                    // Authorization is started immediately; the dialog built next is only
                    // configured through the helper and is not shown here.
                    weChatOAuth.authorize(null);
                    mDialog = new OAuthDialog(mOwnerActivity, null,
                            weChatOAuth);
                    BuyerApplication.mHelper.setProperty(mDialog, mBundle);
                    // A new progress bar carrying a WeChat message replaces the shared one.
                    BuyerApplication.mProgressBar = new NetProgressBar(mOwnerActivity, "正在登录到微信");
                    loginToWeChat = true;
                } else {
                    MyToast.show(mOwnerActivity, "微信客户端未安装，请确认");
                }
                break;
            case R.id.login_tv: // 登入操作
                mPhoneNumber = mPhone.getText().toString();
                mPassword = mPwd.getText().toString();
                // The password is hashed before the format check, so mPassword holds the hash even
                // when the number is rejected.
                mPassword = StringUtils.MD5(mPassword);
                // Only a number that passes the mobile format check reaches the registration
                // query; otherwise an error dialog is shown and nothing is sent.
                if (StringUtils.isMobileNO(mPhoneNumber)) {
                    userQuery();
                } else {
                    CustomDialog.showDialog(getActivity(), "手机号码格式错误");
                }
                break;
            case R.id.sina: // 新浪登入
                SinaWebOAuth sinaWebOAuth = new SinaWebOAuth(getActivity());
                url = sinaWebOAuth.getUrl();
                // Sina and QQ follow the same pattern: the provider supplies the authorization
                // URL, which opens in an OAuthDialog configured by the shared helper.
                mDialog = new OAuthDialog(mOwnerActivity, url, sinaWebOAuth);
                BuyerApplication.mHelper.setProperty(mDialog, mBundle);
                mDialog.show();
                break;
            case R.id.qq: // qq登入
                QQWebOAuth qqWebOAuth = new QQWebOAuth(getActivity());
                url = qqWebOAuth.getUrl();
                mDialog = new OAuthDialog(mOwnerActivity, url, qqWebOAuth);
                BuyerApplication.mHelper.setProperty(mDialog, mBundle);
                mDialog.show();
                break;
            case R.id.register_tv: // 注册手机号码页面
                mOwnerActivity.forwardFragment(new RegisterPhoneFragment());
                break;
            case R.id.getback_pwd_tv: // 找回密码
                mOwnerActivity.forwardFragment(new GetBackPwdFragment());
                break;
            default:
                break;
        }
    }

    /**
     * 验证微信APP是否存在.
     *
     * @return true if WXApp is Installed and supported, or false if not.
     */
    private static boolean isWXAppInstalledAndSupported() {
        // 判断 微信是否安装成功
        if (BuyerApplication.API.isWXAppInstalled()
                && BuyerApplication.API.isWXAppSupportAPI()) {
            return true;
        }

        return false;
    }

    // 用户是否注册查询
    private void userQuery() {
        HttpRequestModel requestModel = new HttpRequestModel();
        // Tag 3000 is the request code that onSuccess matches to route the reply to registerState.
        requestModel.setRequestTag(3000);
        HttpConnection connection = new HttpConnection(this, requestModel);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", mPhoneNumber);
        // The request's own progress display is turned off because a shared progress bar is shown
        // by hand below; it is dismissed in onSuccess, registerState or onFailure.
        requestModel.setShowProgress(false);
        BuyerApplication.mProgressBar = new NetProgressBar(mOwnerActivity);
        BuyerApplication.mProgressBar.show(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning false leaves every key event, including back, unhandled by this
                // listener.
                return false;
            }
        }, true);
        connection.request(getActivity(),
                3000,
                1, "/buyer/user/find.do", params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj,
                          HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        // Replies without a header are ignored.
        if (headerModel != null) {

            switch (requestCode) {
                case 3000:
                    // State 0 means the query succeeded; any other state shows the server message,
                    // if there is one, and closes the progress bar.
                    int state = headerModel.getState();
                    switch (state) {
                        case 0:// 用户注册情况查询
                            registerState(obj);
                            break;
                        default:
                            String errorMsg = headerModel.getMsg();
                            if (!TextUtils.isEmpty(errorMsg)) {
                                CustomDialog.showDialog(mOwnerActivity,
                                        errorMsg);
                            }
                            if (BuyerApplication.mProgressBar != null) {
                                BuyerApplication.mProgressBar.dismiss();
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        super.onFailure(error, httpRequestModel);
        // A network failure always closes the progress bar so the screen is usable again.
        if (BuyerApplication.mProgressBar != null) {
            BuyerApplication.mProgressBar.dismiss();
        }
    }

    private void registerState(JSONObject obj) {
        QueryData queryData = JsonUtils.parseJson(obj.toString(),
                QueryData.class);
        // isRegist 0 means unregistered and 1 registered; any other value falls through with no
        // action and leaves the progress bar showing.
        int isRegister = queryData.getIsRegist();

        switch (isRegister) {
            case 0:
                // 该账号未注册
                if (BuyerApplication.mProgressBar != null) {
                    BuyerApplication.mProgressBar.dismiss();
                }
                // The bar is dismissed before the dialog so the message is not hidden behind it.
                CustomDialog.showDialog(getActivity(), "该账号未注册");
                break;
            case 1:
                // 已注册，发起登录
                BuyerApplication.mHelper.requestLogin(getOwnerActivity(),
                        mPhoneNumber, mPassword, mBundle);
                break;
            default:
                break;
        }
    }

    /**
     * 登陆按钮是否可以点击
     */
    private void canLogin(boolean phoneIsEmpty, boolean pwdIsEmpty) {
        // Enabled only when the phone has at least 11 characters and the password is not empty;
        // for example 10 digits and any password leave the button disabled.
        if (phoneIsEmpty || pwdIsEmpty) {
            Platform.changeEnable(mLogin, false);

        } else {
            Platform.changeEnable(mLogin, true);
        }
    }

    // 密码输入监听类
    class PassWordTextWatch implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Both flags are recomputed whichever field changed, so the button state never depends
            // on a stale value from the other field.
            if (s.length() == 0) {
                mPwdIsEmpty = true;
            } else {
                mPwdIsEmpty = false;
            }
            // The phone flag uses the same 11-character threshold as PhoneNumberTextWatch.
            if (mPhone.getText().length() < 11) {
                mPhoneIsEmpty = true;
            } else {
                mPhoneIsEmpty = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is updated after the edit is applied, using the flags set in
            // onTextChanged.
            canLogin(mPhoneIsEmpty, mPwdIsEmpty);
        }

    }

    // 手机号码输入监听类
    class PhoneNumberTextWatch implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // At 11 characters (for example 13800000000) the flag clears and focus jumps to the
            // password; at 10 the flag stays set and focus stays.
            if (s.length() < 11) {
                mPhoneIsEmpty = true;
            } else {
                mPwd.setFocusable(true);
                mPwd.requestFocus();
                mPhoneIsEmpty = false;
            }
            // The password flag is refreshed too, because it may have been set before the phone
            // was complete.
            if (mPwd.getText().length() == 0) {
                mPwdIsEmpty = true;
            } else {
                mPwdIsEmpty = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is updated after each phone edit, including the text set from the popup
            // or from preferences in onResume.
            canLogin(mPhoneIsEmpty, mPwdIsEmpty);
        }

    }
}
