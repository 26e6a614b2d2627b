/*
 * Collects a refund-only after-sale request: the user picks a reason from a dialog, may type an
 * explanation and attach photos, then moves to the next step through RefundPresenter. Data from
 * the presenter arrives through callBack, which fills the reason dialog, the refund amount and the
 * shipping-fee note, and through setGridViewData and notifyUI for the photo grid. itemClick stores
 * the chosen reason in fields that the next-step click reads after judge has checked that a reason
 * exists.
 */
package com.calrezo.eabuyer.customerservice.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.widget.NoEmojiEditText;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.customerservice.interfaces.IRefundView;
import com.calrezo.eabuyer.customerservice.presenter.RefundPresenter;
import com.calrezo.eabuyer.customerservice.utils.LimitMaxWatcher;
import com.calrezo.eabuyer.enterpriselife.view.PostMessageAdapter;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.ReturnReasonEntity;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SelectReturnReasonDialog;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 我的易按-售后服务-申请售后-仅退款1
 * 活动：退款退货退款（页面1）
 */
@RequiresPresenter(RefundPresenter.class)
public class RefundActivity extends BaseCommonActivity<RefundPresenter> implements IRefundView, View.OnClickListener, SelectReturnReasonDialog.ItemListener {
    private RefundPresenter presenter;
    private TextView tv_Refund_Reason, tv_Refund_Money, tv_Refund_TextNum, tv_Refund_Next;
    private NoEmojiEditText et_Refund_Explain;
    private SelectReturnReasonDialog reasonDialog;
    /**
     * reasonId and tv_reason stay null until itemClick fills them; only tv_reason is checked by
     * judge.
     */
    private String reasonId;//订单原因id
    private String tv_reason;//订单原因内容
    private String et_explain;//补充说明内容
    private LinearLayout layout_2, layout_buttom;
    private GridView gvPostPhotoList;
    private PostMessageAdapter adapter;
    private TextView tvMaxReasonMoney;//发货运费说明
    /**
     * Created in initView; the null checks in showLoading and hideLoading cover calls made before
     * that.
     */
    private NetProgressBar netProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs presenter, assigned in initView, to be set once super.onCreate returns, or this
        // call has no target.
        presenter.networkRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_refund;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.customer_refund);
    }

    @Override
    public void initView() {
        presenter = getPresenter();
        netProgressBar = new NetProgressBar(this);
        layout_2 = (LinearLayout) findViewById(R.id.layout);
        layout_buttom = (LinearLayout) findViewById(R.id.layout_buttom);
        tv_Refund_Reason = (TextView) findViewById(R.id.tv_refund_reason);
        tv_Refund_Money = (TextView) findViewById(R.id.tv_refund_money);
        et_Refund_Explain = (NoEmojiEditText) findViewById(R.id.et_refund_explain);
        tv_Refund_TextNum = (TextView) findViewById(R.id.tv_refund_textNum);
        tv_Refund_Next = (TextView) findViewById(R.id.tv_refund_next);
        tvMaxReasonMoney = (TextView) findViewById(R.id.tv_maxReason_money);
        gvPostPhotoList = (GridView) findViewById(R.id.gv_post_photo_list);
        // The explanation input is capped through LimitMaxWatcher with a limit of 50, with the
        // count shown in tv_Refund_TextNum.
        LimitMaxWatcher.setLimitNumberDouble(et_Refund_Explain, tv_Refund_TextNum, null, 50);
        reasonDialog = new SelectReturnReasonDialog(this);
    }

    @Override
    public void addEvents() {
        tv_Refund_Reason.setOnClickListener(this);
        tv_Refund_Next.setOnClickListener(this);
        reasonDialog.setListener(this);
        // Global layout callbacks fire on every layout pass, so the listener below checks the
        // bottom bar again each time.
        layout_2.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    private boolean judge() {
        boolean isValid = true;
        // Both null and an empty string fail, so the user must pick a reason; the explanation and
        // photos may stay empty.
        if (TextUtils.isEmpty(tv_reason)) {
            MyToast.show(this, "请选择退款原因");
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void showLoading() {
        if (netProgressBar != null) {
            // Passes the key listener defined below, which only logs back presses.
            netProgressBar.show(onKeyListener, false);
        }
    }

    @Override
    public void hideLoading() {
        if (netProgressBar != null) {
            netProgressBar.dismiss();
        }
    }

    //软键盘弹出时隐藏底部栏，收起后再显示
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int screenHeight = layout_2.getRootView().getHeight();
            // Height of the root view not covered by layout_2; e.g. a root of 1920 and a layout of
            // 1200 gives 720, above 600, so the bar is hidden as when the soft keyboard is up.
            int rootInvisibleHeight = screenHeight - layout_2.getHeight();
            if (rootInvisibleHeight > 600) {
                layout_buttom.setVisibility(View.GONE);
            } else {
                // Showing the bar again waits 300 ms; each layout pass under the threshold posts
                // another delayed show, and a pending one still runs even if the bar was hidden in
                // between.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_buttom.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        }
    };
    DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only logs the back key; returning false leaves the key to the dialog's default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.d("ReturnFundActivity事件  OK");
            }
            return false;
        }
    };

    @Override
    public void finishView() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        //退款原因选择
        if (view.getId() == tv_Refund_Reason.getId()) {
            reasonDialog.show();
        }
        //仅退款 下一步
        if (view.getId() == tv_Refund_Next.getId()) {
            if (judge()) {
                // The explanation is read at click time, so edits made after picking the reason
                // are included.
                et_explain = et_Refund_Explain.getText().toString();
                presenter.goToNext(reasonId, tv_reason, et_explain);
                Logger.i("TAG ~~reasonId~~" + reasonId + "~tv_reason~" + tv_reason + "~et_explain~" + et_explain);
            }
        }
    }

    @Override
    public void callBack(List<ReturnReasonEntity> content, String returnMoney, String inviteInfo) {
        reasonDialog.setData(content);
        // A null or empty inviteInfo leaves the fee note as it was; "0" hides it, though its text
        // is still set, and e.g. 12 shows the note with 12 filled in.
        if (!TextUtils.isEmpty(inviteInfo)) { //发货运费
            tvMaxReasonMoney.setVisibility(TextUtils.equals(inviteInfo, "0") ? View.GONE : View.VISIBLE);
            tvMaxReasonMoney.setText(String.format("（含发货运费%s元）", inviteInfo));
        }
        // returnMoney is shown as given, with no formatting.
        tv_Refund_Money.setText(returnMoney);

    }

    //为GridView填充数据源
    @Override
    public void setGridViewData(List<String> photoList) {
        // The first call builds the adapter, passing 3 as given, and makes the presenter the
        // grid's item click handler; later calls only swap the adapter's data.
        if (adapter == null) {
            adapter = new PostMessageAdapter(RefundActivity.this, photoList, 3);
            gvPostPhotoList.setAdapter(adapter);
            gvPostPhotoList.setOnItemClickListener(presenter);
        } else {
            adapter.setData(photoList);
        }
    }

    @Override
    public void notifyUI() {
        if (adapter != null) {
            // Refreshes the grid after the photo list changes; does nothing before setGridViewData
            // has run.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void itemClick(ReturnReasonEntity content) {
        // Called by the reason dialog; both id and name are kept so the next-step click sends them
        // together to the presenter.
        reasonId = content.getReasonId();
        tv_reason = content.getReasonName();
        tv_Refund_Reason.setText(content.getReasonName());
    }
}
