/*
 * Shows the pickup-contact entries and switches between a select mode and an edit mode with the
 * toolbar's right button. Edit mode hides the add-new footer and shows a bar with select-all and
 * delete. Select mode shows the footer, and tapping a row either sends that entry back to the
 * calling screen as the result or asks the presenter to edit it. The presenter loads the rows
 * through setAddressData and gets user actions back through its clickNewAddress, deleteAddress,
 * modifyAddress and modifyDefaultAddress calls.
 */
package com.calrezo.eabuyer.order.address.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.address.presenter.MySelfAddressManagerPresenter;
import com.calrezo.eabuyer.order.address.view.adapter.MySelfAddressAdapter;
import com.calrezo.eabuyer.order.address.view.iview.IUIMySelfAddressManagerView;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverMySelfAddressViewObj;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.io.Serializable;
import java.util.List;

/**
 * Acts as the adapter's edit, default and select-all listener, so row taps inside the list come
 * back here and are passed on to the presenter.
 */
@RequiresPresenter(MySelfAddressManagerPresenter.class)
public class MySelfAddressManagerActivity extends BaseCommonActivity<MySelfAddressManagerPresenter> implements IUIMySelfAddressManagerView, View.OnClickListener,MySelfAddressAdapter.EditClick,MySelfAddressAdapter.DefaultClick,MySelfAddressAdapter.SelectListener {
    /**
     * Intent extra the caller sets to true to have a tapped row returned as the result; when it is
     * absent, clickReturn stays false.
     */
    public static final String IS_ITEM_CAN_CLICK_MYSELF = "is_item_can_click";
    /**
     * Result extra that holds the tapped row's item, cast to Serializable before it is put in the
     * Intent.
     */
    public static final String RETURN_DATA_MYSELF = "return_data";
    private ListView lvAddress;
    private RelativeLayout controller;
    private LinearLayout llSelectAll;
    private ImageView ivSelectAll;
    private TextView tvDeleteAddress;

    private MySelfAddressManagerPresenter presenter;
    private MySelfAddressAdapter adapter;
    private TextView newAddress;

    private ToolBarViewModel right;
    /**
     * Two distinct values for the two screen states; setMode ignores any other value.
     */
    public class Mode {
        public static final int EDIT = 4353;
        public static final int SELECT = 4354;
    }
    /**
     * Starts in select mode, which matches the footer being visible and the toolbar label set in
     * setTooBarVm.
     */
    private int mode = MySelfAddressManagerActivity.Mode.SELECT;
    /**
     * Read each time a row is tapped, so later changes through upDateClickReturn take effect
     * without rebuilding the list.
     */
    private boolean clickReturn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myself_address_manager;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("提货人联系方式管理");
        right = mToolBarBaseViewModel.getToolBarRightViewModel();
        right.setContent("编辑");
    }

    @Override
    protected void onRightToolBarViewClick(View view) {
        // Edit mode is only entered when there is at least one row; before the first
        // setAddressData the adapter is null, so a toast is shown instead.
        if (mode == MySelfAddressManagerActivity.Mode.SELECT) {
            if (adapter != null && adapter.getCount() > 0) {
                setMode(MySelfAddressManagerActivity.Mode.EDIT);
            } else {
                MyToast.show(getApplicationContext(),"请先新增地址");
            }
        } else {
            setMode(MySelfAddressManagerActivity.Mode.SELECT);
        }
    }

    @Override
    public void setMode(int mode) {
        switch (mode){
            case Mode.EDIT:
                right.setContent("完成");
                this.mode = mode;
                newAddress.setVisibility(View.GONE);
                controller.setVisibility(View.VISIBLE);
                adapter.setEditing(true);
                break;
            case Mode.SELECT:
                right.setContent("编辑");
                this.mode = mode;
                newAddress.setVisibility(View.VISIBLE);
                controller.setVisibility(View.GONE);
                adapter.setEditing(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void upDateClickReturn(String jumpType) {
        // Only the value "1" turns returning on; any other value leaves the current setting
        // unchanged.
        if(TextUtils.equals(jumpType,"1")){
            clickReturn = true;
            addLvItemEvent();
        }
    }

    @Override
    public void initView() {
        lvAddress = (ListView) findViewById(R.id.lv_myself_address_address);
        controller = (RelativeLayout) findViewById(R.id.rl_myself_address_controller);
        llSelectAll = (LinearLayout) findViewById(R.id.ll_myself_address_select_all);
        ivSelectAll = (ImageView) findViewById(R.id.iv_myself_address_select_all);
        tvDeleteAddress = (TextView) findViewById(R.id.tv_myself_address_delete_address);

        // The footer comes after the data rows, so its position equals adapter.getCount(); the
        // item listener uses this to ignore taps on it.
        View footer = getLayoutInflater().inflate(R.layout.item_myself_address_footer,null);
        newAddress = (TextView)footer.findViewById(R.id.tv_add_new_myselfaddress);
        lvAddress.addFooterView(footer);

        // The tag holds the select-all state as a Boolean; setting it here keeps the cast in
        // onClick from failing on a null tag.
        llSelectAll.setTag(false);
    }

    @Override
    public void addEvents() {
        llSelectAll.setOnClickListener(this);
        newAddress.setOnClickListener(this);
        tvDeleteAddress.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // The extra is read before the item listener is attached; setAddressData later copies
            // the value into the adapter when the adapter is created.
            clickReturn = extras.getBoolean(IS_ITEM_CAN_CLICK_MYSELF,false);
        }
        addLvItemEvent();
    }

    private void addLvItemEvent() {
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(clickReturn){
                    // Rows only respond in select mode; the bound check skips the footer row.
                    if(mode == Mode.SELECT && position < adapter.getCount()){
                        // Clearing the presenter makes the finish override skip presenter.onFinish
                        // on this return path.
                        presenter = null;
                        Intent intent = new Intent();
                        intent.putExtra(RETURN_DATA_MYSELF,(Serializable) adapter.getItem(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }else{
                    if(mode == Mode.SELECT && position < adapter.getCount()){
                        onEditClick(position);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == llSelectAll){
            if(adapter != null && adapter.getCount() != 0){
                // Flips the stored state, for example false becomes true, then updates the icon
                // and marks every row to match.
                boolean flag = (boolean)llSelectAll.getTag();
                if(!flag){
                    flag = true;
                }else{
                    flag = false;
                }
                llSelectAll.setTag(flag);
                ivSelectAll.setImageResource(flag ? R.drawable.common_btn_choice_s : R.drawable.common_btn_choice_n);
                adapter.selectAll(flag);
            }
        }else if(v == newAddress){
            if(presenter != null){
                presenter.clickNewAddress();
            }
        }else if(v == tvDeleteAddress){
            if(presenter != null){
                presenter.deleteAddress();
            }
        }
    }

    @Override
    public void setAddressData(List<ReceiverMySelfAddressViewObj> data) {
        // A null list is ignored. Any other list first resets the select-all indicator, so it does
        // not stay checked for rows that have been replaced.
        if(data != null){
            onNoSelectAll();
            // The adapter is built on the first delivery and keeps the clickReturn value it had at
            // that time; later deliveries only swap its data.
            if(adapter == null){
                adapter = new MySelfAddressAdapter(this,data);
                adapter.setClickReturn(clickReturn);
                adapter.setEditClick(this);
                adapter.setDefaultClick(this);
                adapter.setSelectListener(this);
                lvAddress.setAdapter(adapter);
            }else {
                adapter.setData(data);
            }
        }
    }

    @Override
    public void onEditClick(int position) {
        if(presenter != null){
            presenter.modifyAddress(position);
        }

    }

    @Override
    public void onDefaultClick(int position) {
        if(presenter != null){
            presenter.modifyDefaultAddress(position);
        }
    }

    @Override
    public void onSelectAll() {
        llSelectAll.setTag(true);
        ivSelectAll.setImageResource(R.drawable.common_btn_choice_s);
    }

    @Override
    public void onNoSelectAll() {
        llSelectAll.setTag(false);
        ivSelectAll.setImageResource(R.drawable.common_btn_choice_n);
    }
    @Override
    public void showErrorPage(EmptyPageType type) {}
    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {}

    @Override
    public void showNormalView() {}
    @Override
    public void finish() {
        if(presenter != null){
            presenter.onFinish(this);
        }
        super.finish();
    }
}
