/*
 * Shows the user's receiver addresses in a list with a footer button for adding one and a bottom
 * bar for select-all and delete, and switches between a SELECT mode and an EDIT mode from the
 * toolbar button. In SELECT mode, tapping a row does one of two things. If the caller passed
 * IS_ITEM_CAN_CLICK as true, the screen finishes with that address under RETURN_DATA. Otherwise
 * the tap goes to the presenter as an edit request. The presenter pushes rows in through
 * setAddressData, which builds the adapter on the first call; mode changes call the adapter, so
 * they depend on data having arrived. The select-all state lives in the tag of the select-all
 * view, and the adapter reports row selection back through onSelectAll and onNoSelectAll.
 */
package com.calrezo.eabuyer.order.address.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.calrezo.eabuyer.order.address.presenter.AddressManagerPresenter;
import com.calrezo.eabuyer.order.address.view.adapter.AddressAdapter;
import com.calrezo.eabuyer.order.address.view.iview.IAddressManagerView;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverAddressViewObj;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址管理
 */
@RequiresPresenter(AddressManagerPresenter.class)
public class AddressManagerActivity extends BaseCommonActivity<AddressManagerPresenter> implements
        IAddressManagerView, View.OnClickListener,
        AddressAdapter.EditClick,
        AddressAdapter.DefaultClick,
        AddressAdapter.SelectListener {
    /**
     * 选择被点击后返回
     */
    public static final String IS_ITEM_CAN_CLICK = "is_item_can_click";
    /**
     * 返回值的键.
     */
    public static final String RETURN_DATA = "return_data";

    /**
     * Stays null until the first non-null setAddressData call; the toolbar handler checks this
     * before entering EDIT mode, because setMode calls the adapter.
     */
    private AddressAdapter adapter;
    private ListView lvAddress;
    private RelativeLayout controller;
    private LinearLayout llSelectAll;
    private ImageView ivSelectAll;
    private TextView tvDeleteAddress;
    private TextView newAddress;

    /**
     * Taken from getPresenter in onCreate and null-checked at every use; the row-return path sets
     * it to null before finishing, so finish skips presenter.onFinish.
     */
    private AddressManagerPresenter presenter;

    /**
     * Assigned in setTooBarVm; setMode switches its text between the edit and done labels, so it
     * must be set before any mode change.
     */
    private ToolBarViewModel right;

    /**
     * 编辑模式状态
     */
    public class Mode {
        /**
         * Only these two values are handled by setMode's switch; any other value leaves the
         * current mode and views unchanged.
         */
        public final static int EDIT = 0x1001;//编辑模式
        public final static int SELECT = 0x1002;//选择模式
    }

    /**
     * 当前模式
     */
    private int mode = Mode.SELECT;

    /********** 传参 ************/
    /**
     * 是否支持Item点击事件.
     */
    private boolean clickReturn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("收货地址管理");
        right = mToolBarBaseViewModel.getToolBarRightViewModel();
        right.setContent("编辑");
    }

    @Override
    protected void onRightToolBarViewClick(View view) {
        // Entering EDIT needs at least one address, e.g. with zero rows the user gets a toast and
        // the mode stays SELECT; leaving EDIT needs no check because EDIT was only reachable with
        // an adapter.
        if (mode == Mode.SELECT) {
            if (adapter != null && adapter.getCount() > 0) {
                setMode(Mode.EDIT);
            } else {
                MyToast.show(getApplicationContext(), "请先新增地址");
            }

        } else {
            setMode(Mode.SELECT);
        }
    }

    /**
     * EDIT hides the footer's new-address button and shows the controller bar; SELECT does the
     * reverse. Both tell the adapter whether rows are being edited.
     */
    @Override
    public void setMode(int mode) {
        switch (mode) {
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
        }
    }

    @Override
    public void initView() {
        lvAddress = (ListView) findViewById(R.id.lv_address);

        // 底部控制条
        controller = (RelativeLayout) findViewById(R.id.rl_address_controller);
        llSelectAll = (LinearLayout) findViewById(R.id.ll_select_all);
        ivSelectAll = (ImageView) findViewById(R.id.iv_select_all);
        tvDeleteAddress = (TextView) findViewById(R.id.tv_delete_address);

        View footer = getLayoutInflater().inflate(R.layout.item_address_footer, null);
        newAddress = (TextView) footer.findViewById(R.id.tv_add_new_address);

        // The footer is the last list position, equal to adapter.getCount(), so the item click
        // handler's position < getCount() test keeps a tap on it from being read as an address.
        lvAddress.addFooterView(footer);
        // Starting with false keeps the (boolean) cast in onClick from meeting a null tag.
        llSelectAll.setTag(false);
    }

    @Override
    public void addEvents() {
        llSelectAll.setOnClickListener(this);
        newAddress.setOnClickListener(this);
        tvDeleteAddress.setOnClickListener(this);

        // clickReturn is copied into the adapter only when the adapter is created, so it must be
        // read before the first setAddressData call to take effect there.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clickReturn = bundle.getBoolean(IS_ITEM_CAN_CLICK, false);
        }

        addLvItemEvent();
    }

    private void addLvItemEvent() {
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickReturn) {
                    if (mode == Mode.SELECT && (position < adapter.getCount())) {
                        // Clearing the presenter first makes the overridden finish skip
                        // presenter.onFinish on this return path; the row object is cast to
                        // Serializable for the result intent.
                        presenter = null;
                        Intent intent = new Intent();
                        intent.putExtra(RETURN_DATA, (Serializable) adapter.getItem(position));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else if (mode == Mode.SELECT && (position < adapter.getCount())) {
                    onEditClick(position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == llSelectAll) {
            // Flips the stored flag, e.g. false becomes true, which shows the checked icon and
            // tells the adapter to select every row.
            boolean isSelect = (boolean) llSelectAll.getTag();

            if (!isSelect) {
                isSelect = true;
            } else {
                isSelect = false;
            }

            llSelectAll.setTag(isSelect);
            ivSelectAll.setImageResource(isSelect ? R.drawable.common_btn_choice_s : R.drawable.common_btn_choice_n);
            adapter.selectAll(isSelect);
        } else if (v == newAddress) {
            if (presenter != null) {
                presenter.clickNewAddress();
            }
        } else if (v == tvDeleteAddress) {
            if (presenter != null) {
                presenter.deleteAddress();
            }
        }
    }

    @Override
    public void setAddressData(List<ReceiverAddressViewObj> data) {
        // Null data is ignored. Each non-null load first clears select-all, then either builds and
        // wires a new adapter or hands the new list to the existing one.
        if (data != null) {
            onNoSelectAll();
            if (adapter == null) {
                adapter = new AddressAdapter(this, data);
                adapter.setClickReturn(clickReturn);
                adapter.setEditClick(this);
                adapter.setDefaultClick(this);
                adapter.setSelectListener(this);
                lvAddress.setAdapter(adapter);
            } else {
                adapter.setData(data);
            }
        }
    }

    @Override
    public void onEditClick(int data) {
        if (presenter != null) {
            presenter.modifyAddress(data);
        }
    }

    @Override
    public void onDefaultClick(int data) {
        if (presenter != null) {
            presenter.modifyDefaultAddress(data);
        }
    }

    /**
     * Called by the adapter so the select-all tag and icon follow the row selection.
     */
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
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    /**
     * Lets the presenter run its finish work before the activity closes, unless the row-return
     * path already cleared it.
     */
    @Override
    public void finish() {
        if (presenter != null) {
            presenter.onFinish(this);
        }

        super.finish();
    }
}
