/*
 * Drives the form for adding a new delivery address or editing an existing one, shown inside a
 * BaseActivity host. initView runs findViews, initDatas and addEvents in that order; initDatas
 * picks NEW or MODIFY mode from whether the host intent carries an Address. Text watchers and the
 * district result from onActivityResult keep the save button's enabled state current through
 * enableSaveIfAllFilled. A save click validates with infoChecked, copies the inputs into the
 * shared address and posts them in saveInfoToCloud; onSuccess reports the server state and, on
 * state 0, records success and leaves through back.
 */
package com.calrezo.buyer.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.fragment.ProvinceFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.order.activitys.OrderEditAddressActivity;
import com.calrezo.buyer.order.model.Address;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddressModifyFragment extends BaseFragment implements
        android.widget.CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity, set in initDatas; supplies the intent and the forwardFragment call that opens
     * the province picker.
     */
    private BaseActivity mBaseActivity;
    private TextView title;// 标题-编辑收货人地址
    private EditText mName;// 收货人姓名
    private EditText mPhone;// 收货人手机号码
    private TextView addressHead;// 地址头
    private EditText mLocaltion;// 详细地址
    private EditText mPostcode;// 邮政编码号码
    private ToggleButton isDefault;// 是否默认的地址
    private Button saveAndUse;// 保存并使用
    private View location;// 选择地址

    /**
     * Intent extra holding the Address to edit; when it is absent the form adds a new address
     * instead.
     */
    public static final String ADDRESS_KEY = "address_key";
    /**
     * Intent extra that, when equal to DEFAULT, makes a new address start as the default one.
     */
    public static final String ADDRESS_DEFAULT = "address_default";

    private final String DEFAULT = "1";
    /**
     * NEW and MODIFY are the values sent as the request's action parameter; DEFAULT is only
     * compared against the address_default extra.
     */
    private final String NEW = "3";
    private final String MODIFY = "1";
    /**
     * Set once in initDatas; chooses the action parameter sent to the server and whether onSuccess
     * shows the modify or the add message.
     */
    private String action;

    /**
     * Edited in place: the toggle listener, onActivityResult and saveInfoToCloud all write into
     * this object before it is sent.
     */
    private Address address;// 地址
    /**
     * Becomes true only after a state-0 save response; back and onBackPressed pass it to the host
     * under "modify.address".
     */
    private boolean isModifySuccess;

    @Override
    protected int getViewId() {
        return R.layout.order_edit_receive_address;
    }

    @Override
    protected void initView(View v) {
        // findViews must run first because initDatas and addEvents use the views it looks up and
        // the watchers it attaches.
        findViews(v);
        initDatas();
        addEvents();

    }

    protected void findViews(View v) {
        title = (TextView) v.findViewById(R.id.title_tv);
        mName = (EditText) v.findViewById(R.id.et_receiver_name);
        mPhone = (EditText) v.findViewById(R.id.et_contacts);
        addressHead = (TextView) v.findViewById(R.id.tv_location);
        mLocaltion = (EditText) v.findViewById(R.id.et_detail_address);
        mPostcode = (EditText) v.findViewById(R.id.et_postcode);
        isDefault = (ToggleButton) v.findViewById(R.id.tb_default_address);
        saveAndUse = (Button) v.findViewById(R.id.btn_save_and_use);
        location = v.findViewById(R.id.rl_location);

        // 返回
        v.findViewById(R.id.goback_iv).setOnClickListener(this);
        // Only name, phone and detail address are watched; the district label changes only via
        // onActivityResult, which runs the check itself, and the optional postcode is not watched.
        addListener(mName, mPhone, mLocaltion);

    }

    protected void initDatas() {
        mBaseActivity = getOwnerActivity();
        title.setText(R.string.edit_receiver_address_title);

        Intent intent = mBaseActivity.getIntent();

        Serializable data = intent.getSerializableExtra(ADDRESS_KEY);

        if (data == null) {
            address = new Address();
            action = NEW;
            String addressDefault = intent.getStringExtra(ADDRESS_DEFAULT);
            if (DEFAULT.equals(addressDefault)) {
                address.setIsDefault("1");
                // addEvents has not attached the checked listener yet, so this setChecked does not
                // reach onCheckedChanged; the flag is set on the address directly above.
                isDefault.setChecked(true);
            } else {
                address.setIsDefault("0");
            }
            // Stays disabled until enableSaveIfAllFilled sees name, phone, detail and area all non-empty.
            saveAndUse.setEnabled(false);
        } else {
            address = (Address) data;
            action = MODIFY;
            mName.setText(address.getName());
            // Puts the cursor at the end of the name but no later than position 20, e.g. a
            // 25-character name gets the cursor at 20.
            mName.setSelection(address.getName().length() <= 20 ? address.getName().length() :20);
            mPhone.setText(address.getPhone());
            addressHead.setText(address.getAreaName());
            mLocaltion.setText(address.getPostAddr());
            mPostcode.setText(address.getPostCode());
            if (address.getIsDefault().equals("1")) {
                isDefault.setChecked(true);
            }
            // Set last because the watchers added in findViews already ran enableSaveIfAllFilled during the
            // setText calls above, and may have disabled the button.
            saveAndUse.setEnabled(true);
        }
    }

    protected void addEvents() {
        isDefault.setOnCheckedChangeListener(this);
        // 保存并使用
        saveAndUse.setOnClickListener(this);
        location.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback_iv:// 返回
                back(false);
                break;
            case R.id.rl_location:// 选择地址
                // Drops focus from whichever input holds it before the province picker replaces
                // this fragment.
                clearFouces();
                Bundle bundle = new Bundle();
                // Tells the picker this fragment's class under "key.back.fragment.class"; the
                // chosen district is read back in onActivityResult from "code" and "addressName".
                bundle.putSerializable("key.back.fragment.class", AddressModifyFragment.class);
                mBaseActivity.forwardFragment(new ProvinceFragment(),bundle);
                break;
            case R.id.btn_save_and_use:// 保存并使用地址
                if (infoChecked()) {
                    saveInfoToCloud();
                }
                break;
            default:
                break;
        }
    }

    private void clearFouces() {
        if(mName != null && mName.isFocused()){
            mName.clearFocus();
        }
        if (mPhone != null && mPhone.isFocused()){
            mPhone.clearFocus();
        }
        if(mLocaltion != null && mLocaltion.isFocused()){
            mLocaltion.clearFocus();
        }
        if (mPostcode != null && mPostcode.isFocused()){
            mPostcode.clearFocus();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean change) {
        // Maps the toggle state to the "1"/"0" strings that saveInfoToCloud sends as isdefault.
        if (change) {
            address.setIsDefault("1");
        } else {
            address.setIsDefault("0");
        }
    }

    /**
     * 校验地址信息
     *
     * @return 校验结果
     */
    private boolean infoChecked() {
        // Checks name, phone, district, detail and postcode in that order, shows a toast for only
        // the first failing field and returns true only if all pass; the phone must satisfy
        // StringUtils.isMobileNO.
        boolean isChecked = false;
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            show(R.string.receiver_address_name_not_null);
        } else {
            String phone = mPhone.getText().toString().trim();
            if (!StringUtils.isMobileNO(phone)) {
                show(R.string.receiver_address_phone_not_null);
            } else {
                String district = addressHead.getText().toString().trim();
                if (TextUtils.isEmpty(district)) {
                    show(R.string.receiver_address_dis_not_null);
                } else {
                    String detail = mLocaltion.getText().toString().trim();
                    if (TextUtils.isEmpty(detail)) {
                        show(R.string.receiver_address_dis_detail_not_null);
                    } else {
                        String postcode = mPostcode.getText().toString()
                                .trim();
                        // Postcode is optional: an empty value passes, otherwise the trimmed text
                        // must be exactly 6 characters, e.g. "12345" fails and "123456" passes.
                        if (TextUtils.isEmpty(postcode)
                                || (!TextUtils.isEmpty(postcode) && postcode.length() == 6)) {
                            isChecked = true;
                        } else {
                            show(R.string.receiver_address_postcode_error);
                        }
                    }
                }
            }
        }
        return isChecked;
    }

    /**
     * 保存信息到服务器
     */
    private void saveInfoToCloud() {
        // Copies the trimmed inputs into the address; the district code and area name are already
        // there from onActivityResult or from the edited address.
        address.setName(mName.getText().toString().trim());
        address.setPhone(mPhone.getText().toString().trim());
        address.setPostAddr(mLocaltion.getText().toString().trim());
        address.setPostCode(mPostcode.getText().toString().trim());

        // This fragment is passed in so the response comes back to its onSuccess or onFailure.
        HttpConnection connection = new HttpConnection(this);
        Map<String, String> params = new HashMap<String, String>();
        // Every value goes through param, so each key is always sent; for a new address the id is
        // sent as an empty string when the Address has no id.
        params.put("action", param(action));
        params.put("id", param(address.getId()));
        params.put("name", param(address.getName()));
        params.put("district", param(address.getDistrict()));
        params.put("addr", param(address.getPostAddr()));
        params.put("phone", param(address.getPhone()));
        params.put("postcode", param(address.getPostCode()));
        params.put("isdefault", param(address.getIsDefault()));
        connection.request(getActivity(), 24608, 1,
                "/buyer/user/updatereceiveraddr.do", params,
                "http://", true);

    }

    /**
     * Turns null into an empty string and returns any other value unchanged.
     */
    private String param(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }


    /* **************onSuccess & onFailure & onActivityResult******************** */

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject,
                          HeaderModel head, HttpRequestModel httpRequestModel) {
        // A missing header is treated as a failed fetch and nothing else is done.
        if (head == null) {
            MyToast.show(getActivity(), "获取网络数据失败");
            return;
        }
        // State 3205011 gets a fixed toast about emoji or other illegal characters in the receiver
        // name and detail address; state 0 is a successful save; any other state shows the
        // server's own message.
        if (head.getState() == 3205011) {
            MyToast.show(mOwnerActivity, "收货人与详细地址部分不要输入表情等非法字符");
        } else if (head.getState() == 0) {
            if (MODIFY.equals(action)) {
                show(R.string.modify_success);
            } else {
                show(R.string.add_success);
            }
            // Set before back so a host other than OrderEditAddressActivity receives true under
            // "modify.address".
            isModifySuccess = true;
            back(true);
        } else {
            MyToast.show(getActivity(), head.getMsg());
        }
    }

    private void show(int id) {
        MyToast.show(getActivity(), getResources().getString(id));
    }

    /**
     * isModify is used only when the host is OrderEditAddressActivity; any other host gets
     * isModifySuccess in a bundle instead, so the back arrow still reports an earlier success.
     */
    private void back(boolean isModify) {
        Activity activity = getActivity();
        if (activity instanceof OrderEditAddressActivity) {
            ((OrderEditAddressActivity) getActivity()).finish(isModify);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("modify.address", isModifySuccess);
            getOwnerActivity().backFragment(bundle);
        }
    }

    /**
     * Stores the success flag in the owner activity's back intent before the default back handling
     * runs.
     */
    @Override
    public boolean onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("modify.address", isModifySuccess);
        (getOwnerActivity()).getBackIntent().putExtras(bundle);
        return super.onBackPressed();
    }

    @Override
    public void onFailure(VolleyError error,
                          HttpRequestModel httpRequestModel) {
        VolleyErrorUtil.showError(getOwnerActivity(), error);
    }

    /**
     * Ignores results with no data or no extras; otherwise stores the district code and area name,
     * shows the name and re-runs the save check, since the district label has no text watcher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回的地址
        if (data != null && data.getExtras() != null) {
            String code = data.getExtras().getString("code");
            String distName = data.getExtras().getString("addressName");

            address.setDistrict(code);
            address.setAreaName(distName);
            addressHead.setText(distName);
            enableSaveIfAllFilled();
        }
    }

    /* ********************支持 输入配置********************************* */
    /**
     * 配置EditText改变监听,判断地址信息是否完备
     */
    private void addListener(EditText... ets) {
        // One watcher instance is shared by all the given fields, since it only re-runs the same
        // check.
        EtChange ec = new EtChange();
        for (EditText et : ets) {
            et.addTextChangedListener(ec);
        }
    }

    /**
     * 判断地址信息是否完备
     */
    private void enableSaveIfAllFilled() {
        // Uses untrimmed text, so whitespace-only input enables the button here, but infoChecked
        // rejects it on save; the postcode is not required for enabling.
        if (TextUtils.isEmpty(mName.getText().toString())
                || TextUtils.isEmpty(mPhone.getText().toString())
                || TextUtils
                .isEmpty(mLocaltion.getText().toString())
                || TextUtils.isEmpty(addressHead
                .getText().toString())) {
            saveAndUse.setEnabled(false);
        } else {
            saveAndUse.setEnabled(true);
        }
    }

    /**
     * Only onTextChanged acts; the other two callbacks are left empty.
     */
    private class EtChange implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            enableSaveIfAllFilled();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
