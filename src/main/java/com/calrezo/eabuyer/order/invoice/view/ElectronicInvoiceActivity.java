/*
 * Shows an electronic invoice screen with two tabs, each with its own invoice image, and a bottom
 * bar for sharing and saving. The presenter passes a ReceiptInfoEntity to fillLeftData, which
 * decides which parts are visible and keeps the entity for sharing. The isLeftShow flag records
 * the selected tab, and both share and save read it: share picks the plain or minus share info,
 * and save passes the flag on to the presenter. addEvents and fillLeftData use the views that
 * initView looks up, so initView has to run first.
 */
package com.calrezo.eabuyer.order.invoice.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.CustomDialog;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;
import com.calrezo.eabuyer.order.invoice.presenter.ElectronicInvoicePresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * Description:电子发票
 */
@RequiresPresenter(ElectronicInvoicePresenter.class)
public class ElectronicInvoiceActivity extends BaseCommonActivity<ElectronicInvoicePresenter> implements View.OnClickListener,IElectronicInvoiceView{

    /**返回按钮*/
    private ImageView mIvBack;

    /**顶部右侧警告*/
    private ImageView mIvWarning_Diaglog;

    /**电子发票正蓝H5显示*/
    private ImageView mIvLeft;

    /**电子发票负橙H5显示*/
    private ImageView mIvRight;

    /**顶部Tab栏*/
    private RadioGroup mRadioGroup;

    /**左侧按钮*/
    private RadioButton mRbLeft;

    /**右侧按钮*/
    private RadioButton mRbRight;

    /**下边的横线*/
    private View mLineTabBottom;

    /**顶部警告*/
    private ImageView mIvWarning_text;

    /**转菊花进度条*/
    private NetProgressBar mNetProgressBar;

    /**顶部数据*/
    private ReceiptInfoEntity mReceiptInfoEntity;

    /**底部整体view*/
    private LinearLayout mLlParent;

    /**
     * Shown or hidden together with the bottom bar in fillLeftData.
     */
    private View mViewBottomLine;

    /**底部两个按钮中间的竖线*/
    private View mViewBottomMidLine;

    /**
     * Bottom share button; a click goes to onShare.
     */
    private RelativeLayout mRlSend;

    /**保存按钮*/
    private RelativeLayout mRlSave;

    /**
     * Which tab is current. It starts true, so share and save use the left invoice until a tab is
     * clicked, and only changeTabColor changes it.
     */
    private boolean isLeftShow=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice;
    }

    @Override
    public void initView() {
        // The toolbar is hidden because this layout has its own back and warning icons.
        getToolbar().setVisibility(View.GONE);

        mIvBack=(ImageView)findViewById(R.id.iv_electronic_invoice_left_back);

        mIvWarning_Diaglog=(ImageView)findViewById(R.id.iv_electronic_invoice_right_warning);
        mRadioGroup=(RadioGroup)findViewById(R.id.rg_electronic_invoice_tab);
        mRbLeft=(RadioButton)findViewById(R.id.rb_electronic_invoice_left);
        mRbRight=(RadioButton)findViewById(R.id.rb_electronic_invoice_right);
        mLineTabBottom = findViewById(R.id.view_line_tab_bottom);

        mIvWarning_text=(ImageView)findViewById(R.id.iv_electronic_invoice_warning);
        mIvLeft=(ImageView)findViewById(R.id.iv_electronic_invoice_left);
        mIvRight=(ImageView)findViewById(R.id.iv_electronic_invoice_right);
        // Both images are loaded once here, so switching tabs later only toggles visibility
        // instead of reloading.
        Glide.with(this).load(R.drawable.invoice_bill_plus).into(mIvLeft);
        Glide.with(this).load(R.drawable.invoice_bill_minus).into(mIvRight);

        mLlParent=(LinearLayout)findViewById(R.id.ll_electronic_invoice_bottom);
        mViewBottomLine=findViewById(R.id.view_electronic_invoice_bottom_line);
        mViewBottomMidLine=findViewById(R.id.view_electronic_invoice_bottom_mid_line);
        mRlSend=(RelativeLayout)findViewById(R.id.rl_electronic_invoice_send);
        mRlSave=(RelativeLayout)findViewById(R.id.rl_electronic_invoice_save);

    }

    @Override
    public void addEvents() {
        // Every click goes through onClick. The listeners are click listeners on the radio
        // buttons, not a group change listener, so only real user clicks switch tabs.
        mIvBack.setOnClickListener(this);
        mIvWarning_Diaglog.setOnClickListener(this);
        mRlSave.setOnClickListener(this);
        mRlSend.setOnClickListener(this);
        mRbLeft.setOnClickListener(this);
        mRbRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the views stored in initView.
        if (v == mIvBack){
            finish();
        }else if (v == mIvWarning_Diaglog){
            showWarningDialog();
        }else if (v == mRlSend){
            onShare();
        }else if (v == mRbLeft){
            showLeftInvoice();
        }else if (v == mRbRight){
            showRightInvoice();
        }else if (v == mRlSave){
            // Save passes along the current tab, and the presenter decides which invoice to store.
            getPresenter().onSave(isLeftShow);
        }
    }

    private void showRightInvoice(){
        changeTabColor(false);
    }

    /**
     * 点击了左侧的按钮
     */
    private void showLeftInvoice(){
        changeTabColor(true);

    }

    /**
     * 按钮点击之后要改变按钮的颜色和图片
     */
    private void changeTabColor(boolean isLeftShow){
        // Kept in the field because onShare and the save click read it later.
        this.isLeftShow=isLeftShow;
        if (isLeftShow){
            // The warning text image changes with the tab, and the two text colours swap between
            // the buttons.
            Glide.with(this).load(R.drawable.text_bill_plus).into(mIvWarning_text);
            mRbLeft.setTextColor(getResources().getColor(R.color.Buyer_FFFFFF));
            mRbRight.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
            mIvLeft.setVisibility(View.VISIBLE);
            mIvRight.setVisibility(View.GONE);
        }else{
            Glide.with(this).load(R.drawable.text_bill_minus).into(mIvWarning_text);
            mRbLeft.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
            mRbRight.setTextColor(getResources().getColor(R.color.Buyer_FFFFFF));
            mIvLeft.setVisibility(View.GONE);
            mIvRight.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 分享
     */
    public void onShare(){
        // The entity stays null until fillLeftData gets a non-null one. If it or the selected
        // share info is missing, share does nothing and shows no message.
        if (mReceiptInfoEntity!=null){
            if (isLeftShow){//分享正蓝
                if (mReceiptInfoEntity.getInvoiceShareInfo()!=null){
                    ShareUtils.getInstance().setShareInfo(mReceiptInfoEntity.getInvoiceShareInfo()).showShare(this);
                }
            }else{//分享负橙
                if (mReceiptInfoEntity.getMinusInvoiceShareInfo()!=null){
                    ShareUtils.getInstance().setShareInfo(mReceiptInfoEntity.getMinusInvoiceShareInfo()).showShare(this);
                }
            }
        }
    }


    @Override
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)){
            MyToast.show(this, msg);
        }
    }

    @Override
    public void showNetProgressBar(boolean isShowing) {
        // Created on the first call and reused after that, so hiding before any show still works.
        if (mNetProgressBar == null) {
            mNetProgressBar = new NetProgressBar(this);
        }

        if (isShowing){
            mNetProgressBar.show();
        }else{
            mNetProgressBar.hide();
        }
    }

    @Override
    public void fillLeftData(ReceiptInfoEntity entity) {
        // Stored even when null, which turns sharing off until data comes back.
        mReceiptInfoEntity=entity;
        // A null entity hides the tabs, the warning text, the right image and the whole bottom
        // bar.
        if (entity==null){//不显示
            mRadioGroup.setVisibility(View.INVISIBLE);
            mLineTabBottom.setVisibility(View.INVISIBLE);
            mIvWarning_text.setVisibility(View.INVISIBLE);
            mIvRight.setVisibility(View.GONE);
            mLlParent.setVisibility(View.INVISIBLE);
            mViewBottomLine.setVisibility(View.INVISIBLE);
            mViewBottomMidLine.setVisibility(View.INVISIBLE);
        }else{
            // A value other than "4" or "3" leaves every view as the layout or an earlier call
            // left it.
            if (TextUtils.equals(entity.getIsViewBillDetail(),"4")){//正常显示
                mLlParent.setVisibility(View.VISIBLE);
                mViewBottomLine.setVisibility(View.VISIBLE);
                mViewBottomMidLine.setVisibility(View.VISIBLE);
                mRadioGroup.setVisibility(View.VISIBLE);
                mLineTabBottom.setVisibility(View.VISIBLE);
                mIvWarning_text.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.GONE);

                // setChecked does not fire the click listener, so changeTabColor is called
                // directly to line up the images, colours and isLeftShow.
                mRbLeft.setChecked(true);
                changeTabColor(true);
            }else if (TextUtils.equals(entity.getIsViewBillDetail(),"3")){//只显示文案
                mLlParent.setVisibility(View.VISIBLE);
                mViewBottomLine.setVisibility(View.VISIBLE);
                mViewBottomMidLine.setVisibility(View.VISIBLE);
                // In this branch the tabs and warning text are hidden but the bottom bar stays.
                // isLeftShow keeps its earlier value, so share still follows the last selected
                // tab.
                mRadioGroup.setVisibility(View.INVISIBLE);
                mLineTabBottom.setVisibility(View.INVISIBLE);
                mIvWarning_text.setVisibility(View.INVISIBLE);
                mIvRight.setVisibility(View.GONE);
            }
        }
    }

    public void showWarningDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_electronic_invoice_warning, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // Only the close icon's click is handled. The isShowing check keeps an already closed
        // dialog from being dismissed again.
        CustomDialog.showDialog(this, viewHolder, null, null,new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {

                switch (view.getId()) {
                    case R.id.iv_dialog_warning_confirm_close:
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }

            }
        }, null,null,false);

    }
}
