/*
 * A form for one receiver address with fields for name, phone, postcode, region, detail address
 * and a default switch. The presenter fills it through the setters and reads trimmed values back
 * through the getters when the toolbar save button calls saveAddress. Tapping the region row calls
 * Platform.close with the detail field, then asks the presenter to start region selection. The
 * default flag is kept as the switch image's tag, not in a field.
 */
package com.calrezo.eabuyer.order.address.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.widget.NoEmojiEditText;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.address.presenter.EditAddressPresenter;
import com.calrezo.eabuyer.order.address.view.iview.IEditAddressView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

/**
 * 编辑地址
 */
@RequiresPresenter(EditAddressPresenter.class)
public class EditAddressActivity extends BaseCommonActivity<EditAddressPresenter> implements IEditAddressView, View.OnClickListener {

    private NoEmojiEditText etReceiverName;
    private EditText etReceiverPhone;
    private EditText etReceiverPostcode;
    private TextView tvLocationHint;
    private TextView tvLocation;
    private RelativeLayout rlSelectLocation;
    private NoEmojiEditText etDetailAddress;
    private ImageView ivSwitchDefault;

    /**
     * Taken from getPresenter in onCreate; each call through it is null-checked.
     */
    private EditAddressPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("编辑收货信息");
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
        etReceiverName = (NoEmojiEditText) findViewById(R.id.et_receiver_name);
        etReceiverPhone = (EditText) findViewById(R.id.et_receiver_phone);
        etReceiverPostcode = (EditText) findViewById(R.id.et_receiver_postcode);
        rlSelectLocation = (RelativeLayout) findViewById(R.id.rl_select_location);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvLocationHint = (TextView) findViewById(R.id.tv_location_hint);
        etDetailAddress = (NoEmojiEditText) findViewById(R.id.et_detail_address);
        ivSwitchDefault = (ImageView) findViewById(R.id.iv_switch_default);
    }

    @Override
    public void addEvents() {
        rlSelectLocation.setOnClickListener(this);
        ivSwitchDefault.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivSwitchDefault) {
            // Toggles the flag, e.g. an untagged switch reads as false, so the first tap stores
            // true and shows the open icon.
            boolean isDefault = isDefault();
            ivSwitchDefault.setTag(!isDefault);
            setAddressDefault(!isDefault);
        } else if (v == rlSelectLocation) {
            Platform.close(this, etDetailAddress);
            if (presenter != null) {
                presenter.selectLocation();
            }
        }
    }

    @Override
    public void setReceiverName(String str) {
        // The name field is a NoEmojiEditText, filled through its setContent rather than setText.
        etReceiverName.setContent(str);
    }

    @Override
    public String getReceiverName() {
        // Trimmed, so input of only spaces comes back as an empty string.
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
    public void setReceiverPostcode(String str) {
        etReceiverPostcode.setText(str);
    }

    @Override
    public String getReceiverPostcode() {
        return etReceiverPostcode.getText().toString().trim();
    }

    @Override
    public void setReceiverLocation(String str) {
        // A null or empty location leaves the current text and hint as they are; the hint is
        // hidden once real text arrives and nothing here shows it again.
        if (!TextUtils.isEmpty(str)) {
            tvLocation.setText(str);
            tvLocationHint.setVisibility(View.GONE);
        }
    }

    @Override
    public String getReceiverLocation() {
        return null;
    }

    @Override
    public void setReceiverDetailAddress(String str) {
        etDetailAddress.setContent(str);
    }

    @Override
    public String getReceiverDetailAddress() {
        return etDetailAddress.getText().toString().trim();
    }

    @Override
    public void setAddressDefault(boolean isDefault) {
        ivSwitchDefault.setTag(isDefault);
        // True shows the open icon and false the closed one; the tag holds the same value so
        // isDefault can read it back.
        ivSwitchDefault.setImageResource(isDefault ? R.drawable.common_btn_open_n : R.drawable.common_btn_close_n);
    }

    @Override
    public boolean isDefault() {
        // An unset tag counts as not default; a set tag must be a Boolean for the cast to work.
        Object obj = ivSwitchDefault.getTag();
        return obj != null ? (boolean) obj : false;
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
