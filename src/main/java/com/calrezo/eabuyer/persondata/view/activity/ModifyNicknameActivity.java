/*
 * Screen for editing the user's nickname. It inflates its own layout, hides the shared toolbar,
 * and wires a back icon and a save button. Save hands the trimmed field text to the presenter's
 * nickNameRule. The view-interface methods showNickname and finishView are how the field gets
 * prefilled and how the screen gets closed.
 */
package com.calrezo.eabuyer.persondata.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.persondata.presenter.ModifyNicknamePresenter;
import com.calrezo.eabuyer.persondata.view.interfaces.ModifyNicknameView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.ClearEditText;

@RequiresPresenter(ModifyNicknamePresenter.class)
public class ModifyNicknameActivity extends BaseCommonActivity<ModifyNicknamePresenter> implements ModifyNicknameView, View.OnClickListener {
    private ImageView ivBack;
    private ClearEditText clearEtNickname;
    private Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void initView() {
        super.initView();
        // The layout brings its own back icon, handled in onClick, so the base toolbar is hidden.
        getToolbar().setVisibility(View.GONE);
        ivBack = (ImageView) findViewById(R.id.iv_back_nickname);
        clearEtNickname = (ClearEditText) findViewById(R.id.nickname_clear_et);
        btnSave = (Button) findViewById(R.id.save_btn);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        // ivBack and btnSave are only assigned in initView, so initView must have run before these
        // listeners are attached.
        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == btnSave) {
            // Trimming means input of only spaces reaches nickNameRule as an empty string. Any
            // length or content checks are left to the presenter.
            String nickName = clearEtNickname.getText().toString().trim();
            getPresenter().nickNameRule(nickName);
        }
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showNickname(User user) {
        String nickName = user.getUserInfo().getNickName();
        // A null or empty nickname leaves the field as it is. Otherwise the cursor goes to the end
        // of the text, e.g. "Tom" puts the selection at index 3, so typing appends.
        if (!TextUtils.isEmpty(nickName)) {
            clearEtNickname.setText(nickName);
            clearEtNickname.setSelection(nickName.length());
            clearEtNickname.requestFocus();
        }
    }

    @Override
    public void finishView() {
        finish();
    }
}
