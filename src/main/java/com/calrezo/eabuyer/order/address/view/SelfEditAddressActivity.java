/*
 * Edits one contact entry: a name field, a phone field and a list of options shown through
 * SelectAdapter, where one option can be marked as chosen. The presenter fills the fields through
 * setName, setPhone and setData and reads them back through getName, getPhone and getPosition. The
 * toolbar's save button calls presenter.save, which can close the screen with a result through
 * finish(Intent).
 */
package com.calrezo.eabuyer.order.address.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.address.presenter.SelfEditAddressPresenter;
import com.calrezo.eabuyer.order.address.view.iview.ISelfEditAddressView;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SelectAdapter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

import java.util.List;

@RequiresPresenter(SelfEditAddressPresenter.class)
public class SelfEditAddressActivity extends BaseCommonActivity<SelfEditAddressPresenter> implements ISelfEditAddressView {
    private EditText etSelfAddressName;
    private EditText etSelfAddressPhone;
    private ListView lvSelfAddress;
    private SelfEditAddressPresenter presenter;
    private SelectAdapter adapter;
    /**
     * Index of the chosen option; it stays 0 until the user taps a row, so the first option is
     * reported by default.
     */
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_edit_address;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("编辑收货信息");
        mToolBarBaseViewModel.getToolBarRightViewModel().setContent("保存");
    }

    /**
     * The presenter decides what saving does; nothing happens if it is not set.
     */
    @Override
    protected void onRightToolBarViewClick(View view) {
        if(presenter != null){
            presenter.save();
        }
    }

    @Override
    public void initView() {
        etSelfAddressName = (EditText) findViewById(R.id.et_self_address_name);
        etSelfAddressPhone = (EditText) findViewById(R.id.et_self_address_phone);
        lvSelfAddress = (ListView) findViewById(R.id.lv_self_address);
    }

    @Override
    public void setName(String name) {
        etSelfAddressName.setText(name);
        // Moves the cursor to the end of the filled-in name; it is skipped for null or empty text,
        // where there is no length to use.
        if(!TextUtils.isEmpty(name)){
            etSelfAddressName.setSelection(name.length());
        }
    }

    @Override
    public String getName() {
        // The value is trimmed, so a name of only spaces comes back as an empty string.
        return etSelfAddressName.getText().toString().trim();
    }

    @Override
    public void setPhone(String phone) {
        etSelfAddressPhone.setText(phone);
    }


    @Override
    public String getPhone() {
        return etSelfAddressPhone.getText().toString().trim();
    }

    @Override
    public void setData(List<String> data) {
        // The adapter and click listener are created on the first call only; later calls replace
        // the rows but keep the current position.
        if(adapter == null){
            adapter = new SelectAdapter(this,data);
            lvSelfAddress.setAdapter(adapter);
            lvSelfAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the tapped index for getPosition, then marks it in the adapter and
                    // redraws so the mark moves to that row.
                    SelfEditAddressActivity.this.position = position;
                    adapter.setSelected(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }else{
            adapter.setData(data);
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void finish(Intent intent) {
        setResult(RESULT_OK,intent);
        finish();
    }
}
