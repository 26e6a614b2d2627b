/*
 * Shows the after-sale application success screen with its own header in place of the toolbar, and
 * hands onward navigation to the presenter. initView hides the toolbar, caches the presenter and
 * binds the views, and addEvents then attaches click listeners, so the views must exist first. The
 * header title comes from changeTitle, and the back icon, the hardware back key and two buttons
 * each call a presenter navigation method.
 */
package com.calrezo.eabuyer.customerservice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.customerservice.interfaces.IApplySuccessView;
import com.calrezo.eabuyer.customerservice.presenter.ApplySuccessPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

/**
 * activity：申请成功
 */
@RequiresPresenter(ApplySuccessPresenter.class)
public class ApplySuccessActivity extends BaseCommonActivity<ApplySuccessPresenter> implements IApplySuccessView, View.OnClickListener {
    private TextView tv_title;
    private TextView tv_rightText;
    private TextView tv_goToPersonal;
    private TextView tv_goToMain;
    private ImageView iv_back;
    /**
     * Cached from getPresenter() in initView and used by onClick and onKeyDown.
     */
    private ApplySuccessPresenter presenter;
    //接口上传字段
    public static final String ORDERSN_KEY = "orderSn_key";
    public static final String SERVICESN_KEY = "serviceSn_key";
    public static final String WHERE_KEY = "where_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_apply_success;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        // The toolbar model still gets a title resource, even though initView hides the toolbar.
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.customer_apply_success);
    }

    @Override
    public void initView() {
        //隐藏工具栏
        getToolbar().setVisibility(View.GONE);

        presenter = getPresenter();

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_current_position);
        tv_rightText = (TextView) findViewById(R.id.tv_finish);
        tv_goToPersonal = (TextView) findViewById(R.id.tv_goToPersonal);
        tv_goToMain = (TextView) findViewById(R.id.tv_goToMain);

        // INVISIBLE hides the right-hand text but keeps its layout space in the header.
        tv_rightText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void addEvents() {
        tv_goToPersonal.setOnClickListener(this);
        tv_goToMain.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //返回个人中心
        if (view.getId() == tv_goToPersonal.getId()) {
            presenter.goToCustomer();
        }
        //返回首页
        if (view.getId() == tv_goToMain.getId()) {
            presenter.goToMain();
        }
        if (view.getId() == iv_back.getId()) {
            // Finishes this screen before asking the presenter for the order screen, in the same
            // order as the back key handler.
            this.finish();
            presenter.goToOrder();
        }
    }

    @Override
    public void finishView() {
        this.finish();
    }

    @Override
    public void changeTitle(String whereKey) {
        // "1": 仅退款, "2": 退货退款
        if (TextUtils.equals(whereKey, "1")) {
            tv_title.setText(R.string.customer_refund);
        } else if (TextUtils.equals(whereKey, "2")) {
            tv_title.setText(R.string.customer_return_goodstag);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled and auto-repeat events are ignored; returning true
        // stops default back handling, so finish and goToOrder run once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            presenter.goToOrder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
