/*
 * Login password change form with old, new and repeated-new fields. On save it checks the rules in
 * a fixed order and shows a toast for the first rule that fails. Only when all checks pass are the
 * old and new passwords MD5-hashed and sent to the presenter. The presenter closes the screen
 * through finishCurrentActivity, and the error-page and normal-view callbacks do nothing here.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyvirel.baseframework.common.utils.StringUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.customerservice.utils.LimitMaxWatcher;
import com.calrezo.eabuyer.person.presenter.ChangeLoginPasswordPresenter;
import com.calrezo.eabuyer.person.view.interfaces.ChangeLoginPasswordView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.ClearEditText;

/**
 * 星链帐号密码
 */
@RequiresPresenter(ChangeLoginPasswordPresenter.class)
public class ChangeLoginPasswordActivity extends BaseCommonActivity<ChangeLoginPasswordPresenter> implements ChangeLoginPasswordView, View.OnClickListener {
    private ClearEditText mOldClet;
    private ClearEditText mNewClet;
    private ClearEditText mNewAgainClet;
    private Button mSaveBtn;
    /**
     * Set in onCreate and used as the toast context.
     */
    private Context mContext;

    /**
     * These hold the last submitted text. After a valid save, mOld and mNew hold MD5 hashes while
     * mNewAgain stays plain text.
     */
    private String mOld;
    private String mNew;
    private String mNewAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = ChangeLoginPasswordActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_login_password;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("修改登录密码");
    }

    @Override
    public void initView() {
        super.initView();
        mOldClet = (ClearEditText) findViewById(R.id.change_old_passworcd_clet);
        mNewClet = (ClearEditText) findViewById(R.id.change_new_password_clet);
        mNewAgainClet = (ClearEditText) findViewById(R.id.change_new_password_again_clet);
        mSaveBtn = (Button) findViewById(R.id.change_login_password_save_btn);
        // The copy/paste shield is applied only to the two new-password fields, not to the old
        // one.
        LimitMaxWatcher.shieldCopyAndPaste(mNewClet);
        LimitMaxWatcher.shieldCopyAndPaste(mNewAgainClet);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        mSaveBtn.setOnClickListener(this);
        // Focus starts on the old-password field when the screen opens.
        mOldClet.setFocusable(true);
        mOldClet.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.change_login_password_save_btn) {
            mOld = mOldClet.getText().toString();
            mNew = mNewClet.getText().toString();
            mNewAgain = mNewAgainClet.getText().toString();
            // Only the new field gets an emptiness check; an empty old or repeat field fails the
            // checkPwd step instead. For example, old "abc12345" with new and repeat both
            // "abc12345" passes the first three checks and stops at "must differ".
            if (mNew.length() == 0) {
                MyToast.show(mContext, "密码不能为空");
            } else if (!(StringUtils.checkPwd(mOld) && StringUtils.checkPwd(mNew) && StringUtils.checkPwd(mNewAgain))) {
                MyToast.show(mContext, "密码必须为数字和字母，长度8-16位");
            } else if (!mNew.equals(mNewAgain)) {
                MyToast.show(mContext, "两次输入的新密码必须一致");
            } else if (mNew.equals(mOld)) {
                MyToast.show(mContext, "新密码和旧密码不能相同");
            } else {
                // The hashes overwrite the fields. mNewAgain is not sent, because it already
                // equals mNew.
                mOld = StringUtils.MD5(mOld);
                mNew = StringUtils.MD5(mNew);
                getPresenter().changeLoginPwd(mOld, mNew);
            }
        }
    }

    @Override
    public void finishCurrentActivity() {
        finish();
    }

    /**
     * Error pages and the normal-view switch are left empty for this screen.
     */
    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }
}
