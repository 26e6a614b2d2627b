/*
 * Shows a payment amount screen that the presenter fills through fillData: the shop name and
 * reason, then either a fixed total with coupon detail or an editable amount field when no total
 * is given. The pay button's state follows the mode. A fixed total enables it at once, while edit
 * mode starts it disabled and the TextWatcher enables it only while the typed text evaluates above
 * zero. Clicking passes the trimmed input to the presenter's toPay when the edit area is visible
 * and non-empty, and null otherwise.
 */
package com.calrezo.eabuyer.richscan.view.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.richscan.model.entity.ScanResultEntity;
import com.calrezo.eabuyer.richscan.presenter.SetPaySumPresenter;
import com.calrezo.eabuyer.richscan.view.interfaces.SetPaySumView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import de.hdodenhof.circleimageview.CircleImageView;

@RequiresPresenter(SetPaySumPresenter.class)
public class SetPaySumActivty extends BaseCommonActivity<SetPaySumPresenter> implements SetPaySumView {
    public static final String PAY_KEY = "set_pay_number";
    private CircleImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvDesc;
    private TextView mTvSum;
    private LinearLayout mLlyout;
    private RelativeLayout mRlayout;
    private EditText mEtSum;
    private TextView mTvFavorable;
    private Button mBtnPay;
    private ToolBarBaseViewModel mToolBarBaseViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_sum;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        toolBarBaseViewModel.getToolBarLeftViewModel().setDrawableID(R.drawable.common_nav_btn_back_white);
        toolBarBaseViewModel.getToolBarCenterViewModel().setTxtColorId(R.color.Buyer_333333);
        toolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.set_pay_sum_title);
        mToolBarBaseViewModel = toolBarBaseViewModel;
    }

    @Override
    protected void onLeftToolBarViewClick(View view) {
        if(mToolBarBaseViewModel != null)
            finish();
    }

    @Override
    public void initView() {
        mBtnPay = (Button) findViewById(R.id.set_pay_money_pay);

        //用户
        mIvIcon = (CircleImageView) findViewById(R.id.set_pay_user_icon);
        mTvName = (TextView) findViewById(R.id.set_pay_user_name);
        mTvDesc = (TextView) findViewById(R.id.set_pay_user_desc);

        //金额
        mTvSum = (TextView)findViewById(R.id.set_pay_money_sum);
        mLlyout = (LinearLayout)findViewById(R.id.set_pay_money_sum_llayout);
        mRlayout = (RelativeLayout)findViewById(R.id.set_pay_money_edit_rlayout);
        mEtSum = (EditText)findViewById(R.id.set_pay_money_edit);
        // Number input with the decimal flag but no signed flag allows values like "12.5" and
        // gives no minus key.
        mEtSum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTvFavorable = (TextView)findViewById(R.id.set_pay_money_favorable);

    }

    @Override
    public void addEvents() {
        super.addEvents();
        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sum = mEtSum.getText().toString().trim();
                // In fixed-total mode the edit area is hidden, so null is sent even if the field
                // still holds text.
                if(!TextUtils.isEmpty(sum)&& mRlayout.getVisibility() == View.VISIBLE){
                    getPresenter().toPay(sum);
                } else {
                    getPresenter().toPay(null);
                }
            }
        });

        mEtSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only for non-empty text whose CalculateUtil.getDouble value
                // is above zero. Anything else returns the gray, unclickable state, so clearing
                // the field disables payment again.
                if(s.length() > 0 && CalculateUtil.getDouble(s.toString()) > 0){
                    mBtnPay.setBackgroundResource(R.drawable.pay_btn_bg_shape);
                    mBtnPay.setClickable(true);
                } else {
                    mBtnPay.setBackgroundResource(R.drawable.pay_btn_bg_shape_gray);
                    mBtnPay.setClickable(false);
                }
            }
        });



    }


    @Override
    public void fillData(ScanResultEntity.ResultInfoEntity info) {
        // Calls getScanCoponInfo() on every access, so it must not return null. Empty fields leave
        // the view's existing text untouched.
        if (!TextUtils.isEmpty(info.getScanCoponInfo().getShopName())) {
            mTvName.setText(info.getScanCoponInfo().getShopName());
        }
        if(!TextUtils.isEmpty(info.getScanCoponInfo().getReason())){
            mTvDesc.setText(info.getScanCoponInfo().getReason());
        }
        // An empty total amount switches to edit mode: the fixed-sum row is hidden, the input row
        // is shown, and the button stays disabled until valid input arrives.
        if(TextUtils.isEmpty(info.getScanCoponInfo().getTotalAmount())){//用户输入
            mLlyout.setVisibility(View.GONE);
            mRlayout.setVisibility(View.VISIBLE);
            mBtnPay.setBackgroundResource(R.drawable.pay_btn_bg_shape_gray);
            mBtnPay.setClickable(false);
        } else {
            mLlyout.setVisibility(View.VISIBLE);
            mRlayout.setVisibility(View.GONE);
            mBtnPay.setBackgroundResource(R.drawable.pay_btn_bg_shape);
            mBtnPay.setClickable(true);
            // Prefixes the total with the yen/yuan sign, so a total of "25.00" displays as
            // "¥25.00".
            mTvSum.setText("\u00A5" + info.getScanCoponInfo().getTotalAmount());
            // Coupon detail is shown only in fixed-total mode and only when present.
            if(!TextUtils.isEmpty(info.getScanCoponInfo().getCouponDetail())){
                mTvFavorable.setText(info.getScanCoponInfo().getCouponDetail());
            }

        }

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
