/*
 * Lets the user type a new nickname and hands it to the presenter for checking. initView binds the
 * edit field and the save button and blocks copy and paste on the field through LimitMaxWatcher.
 * addEvents uses the mSaveBtn set in initView, so initView must have run before it. A save tap
 * sends the trimmed text to nickNameRule, and the screen closes only through finishView.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.customerservice.utils.LimitMaxWatcher;
import com.calrezo.eabuyer.person.presenter.ChangeNickNamePresenter;
import com.calrezo.eabuyer.person.view.interfaces.ChangeNickNameView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.view.ClearEditText;

/**
 * @描述： 修改昵称界面
 */

@RequiresPresenter(ChangeNickNamePresenter.class)
public class ChangeNickNameActivity extends BaseCommonActivity<ChangeNickNamePresenter> implements ChangeNickNameView, View.OnClickListener {

    private ClearEditText mNickNameClet;//修改昵称内容
    private Button mSaveBtn;//保存修改
    /**
     * Holds the text from the most recent save tap, after trimming; for example "  Tom " is stored
     * as "Tom".
     */
    private String nickName;//要修改的昵称



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("修改昵称");
    }



    @Override
    public void initView() {
        super.initView();
        mNickNameClet = (ClearEditText) findViewById(R.id.nickname_clet);
        mSaveBtn = (Button) findViewById(R.id.save_btn);
        LimitMaxWatcher.shieldCopyAndPaste(mNickNameClet);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        mSaveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save_btn) {
            // Trimming strips outer whitespace, so an entry of only spaces reaches nickNameRule as
            // an empty string.
            nickName = mNickNameClet.getEditableText().toString().trim();
            getPresenter().nickNameRule(nickName);
        }
    }

    @Override
    public void finishView() {
        finish();
    }
}
