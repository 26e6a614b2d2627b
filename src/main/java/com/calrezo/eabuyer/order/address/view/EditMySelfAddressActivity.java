/*
 * A smaller form for the pickup person's contact details, with only a name, a phone number and a
 * default switch. The presenter fills the fields through the setters and reads trimmed values back
 * when the toolbar save button calls saveAddress. As in the full address form, the default flag is
 * stored as the switch image's tag and read through isDefault.
 */
package com.calrezo.eabuyer.order.address.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvirel.baseframework.common.widget.NoEmojiEditText;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.address.presenter.EditMySelfAddressPresenter;
import com.calrezo.eabuyer.order.address.view.iview.IEditMySelfAddressView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

/**
 * The annotation pairs this screen with EditMySelfAddressPresenter, which is the type getPresenter
 * returns in onCreate.
 */
@RequiresPresenter(EditMySelfAddressPresenter.class)
public class EditMySelfAddressActivity extends BaseCommonActivity<EditMySelfAddressPresenter> implements IEditMySelfAddressView, View.OnClickListener {

    private NoEmojiEditText etReceiverName;
    private EditText etReceiverPhone;
    private ImageView ivSwitchDefault;

    /**
     * Null-checked before saveAddress, so a save tap does nothing if no presenter was supplied.
     */
    private EditMySelfAddressPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_myself_address;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("编辑提货人联系方式");
        mToolBarBaseViewModel.getToolBarRightViewModel().setContent("保存");
    }

    @Override
    protected void onRightToolBarViewClick(View view) {
        if (presenter != null) {
            presenter.saveAddress();
        }
    }

    @Override
    public void initView() {
        // Uses the myself-prefixed view ids from activity_edit_myself_address, not the ids from
        // the full address form.
        etReceiverName = (NoEmojiEditText) findViewById(R.id.et_myself_receiver_name);
        etReceiverPhone = (EditText) findViewById(R.id.et_myself_receiver_phone);
        ivSwitchDefault = (ImageView) findViewById(R.id.iv_myself_switch_default);
    }

    @Override
    public void addEvents() {
        ivSwitchDefault.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivSwitchDefault) {
            // Inverts the flag, e.g. with no tag yet isDefault reads false, so the first tap
            // stores true and shows the open icon.
            boolean isDefault = isDefault();
            ivSwitchDefault.setTag(!isDefault);
            setAddressDefault(!isDefault);
        }
    }

    @Override
    public void setReceiverName(String str) {
        etReceiverName.setContent(str);
    }

    @Override
    public String getReceiverName() {
        // Both getters trim surrounding whitespace, so an input of only blanks comes back as an
        // empty string.
        return etReceiverName.getText().toString().trim();
    }

    @Override
    public void setReceiverPhone(String str) {
        etReceiverPhone.setText(str);
    }

    @Override
    public String getReceiverPhone() {
        return etReceiverPhone.getText().toString().trim();
    }

    @Override
    public void setAddressDefault(boolean isDefault) {
        ivSwitchDefault.setTag(isDefault);
        // The tag and the icon are set together so the stored flag and what the user sees stay in
        // step.
        ivSwitchDefault.setImageResource(isDefault ? R.drawable.common_btn_open_n : R.drawable.common_btn_close_n);
    }

    @Override
    public boolean isDefault() {
        // A missing tag means not default; any tag that is set must be a Boolean or the cast
        // fails.
        Object object = ivSwitchDefault.getTag();
        return object != null ? (boolean) object : false;
    }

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
