/*
 * Lets the user set a free-shipping flag and a delivery amount, then hands both back to the
 * calling screen as a NearByFilterResult. initView restores the earlier choice from the intent
 * extra. The free-shipping choice lives as a Boolean in the check image's tag, and the amount
 * lives as text in selectedAmount. A dialog with an input field and add/cut controls edits the
 * amount, and all its clicks go to onClick, which refreshes the label through updateAmount. The
 * toolbar's right action packs both values into a result Intent and finishes.
 */
package com.calrezo.eabuyer.nearby;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.CustomDialog;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.NearByFilterResult;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 名称： 附近商家的筛选页面
 */
public class NearByShopFilterActivity extends BaseCommonActivity implements View.OnClickListener {
    private TextView tv_delivery_amount_value;
    private ImageView iv_select_free_shipping_fee;
    private DialogPlus mDialogPlus;
    private EditText et_input;
    /**
     * The request and result codes share the value 273; the result is always sent with RESULT_CODE
     * rather than a standard result code.
     */
    public static final int RESULT_CODE = 273;
    public static final int REQUEST_CODE = 273;
    public static final String NEAR_BY_FILTER_RESULT = "near_by_filter_result";

    private NearByFilterResult nearByFilterResult;
    /**
     * The amount is kept as text; while it is empty the amount dialog opens preset to "30".
     */
    private String selectedAmount = "";

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        tv_delivery_amount_value = (TextView) findViewById(R.id.tv_delivery_amount_value);
        iv_select_free_shipping_fee = (ImageView) findViewById(R.id.iv_select_free_shipping_fee);
        // This is null when the screen is started without the extra, and then the amount label is
        // left untouched.
        nearByFilterResult = (NearByFilterResult) getIntent().getSerializableExtra(NEAR_BY_FILTER_RESULT);
        if (nearByFilterResult != null) {
            // The tag must hold a Boolean in both branches, because onRightToolBarViewClick and
            // onSelectFreeShippingFee cast and unbox getTag(), and an unset (null) tag would throw
            // NullPointerException there.
            iv_select_free_shipping_fee.setTag(nearByFilterResult.isFreeShippingFee());
            iv_select_free_shipping_fee.setImageResource(nearByFilterResult.isFreeShippingFee()
                    ? R.drawable.ic_btn_choiced : R.drawable.ic_common_btn_choice);
            //根据配送金额  设置文字显示
            selectedAmount = nearByFilterResult.getDeliveryAmount();
            updateAmount(selectedAmount);
        } else {
            iv_select_free_shipping_fee.setTag(false);
        }
    }

    @Override
    protected void onRightToolBarViewClick(View v) {
        Intent intent = new Intent();
        // Unboxing relies on initView having set the tag in both branches.
        boolean isFreeShippingFee = (Boolean) iv_select_free_shipping_fee.getTag();
        String deliveryAmount = selectedAmount;
        intent.putExtra(NEAR_BY_FILTER_RESULT, new NearByFilterResult(isFreeShippingFee, deliveryAmount));
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel()
                .setContentResId(R.string.near_by_filter)
                .setTxtColorId(R.color.base_333333);
        mToolBarBaseViewModel.getToolBarRightViewModel()
                .setContentResId(R.string.confirm)
                .setTxtColorId(R.color.base_333333);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_by_filter;
    }

    /**
     * Toggles the flag kept in the image tag and picks the icon from the same preTag, so the icon
     * and the stored value stay in step; for example, false shows the chosen icon and stores true.
     */
    public void onSelectFreeShippingFee(View v) {
        boolean preTag = (Boolean) iv_select_free_shipping_fee.getTag();
        iv_select_free_shipping_fee.setImageResource(!preTag ?
                R.drawable.ic_btn_choiced :
                R.drawable.ic_common_btn_choice);
        iv_select_free_shipping_fee.setTag(!preTag ? true : false);
    }

    public void onDeliveryAmount(View v) {
        // A new dialog is built on each call, and mDialogPlus and et_input are replaced, so
        // onClick always works on the most recent dialog.
        mDialogPlus = CustomDialog.showDialog(
                this,
                new ViewHolder(R.layout.dialog_near_by_filter_amount),
                null,
                null,
                null,
                null,
                null,
                false);
        et_input = (EditText) mDialogPlus.findViewById(R.id.et_input);
        if (TextUtils.isEmpty(selectedAmount)) {
            et_input.setText("30");
        } else {
            et_input.setText(selectedAmount);
        }
        // All five dialog controls report to this activity's onClick; the ll_ and iv_ pairs are
        // handled alike.
        mDialogPlus.findViewById(R.id.tv_confirm).setOnClickListener(this);
        mDialogPlus.findViewById(R.id.ll_add).setOnClickListener(this);
        mDialogPlus.findViewById(R.id.ll_cut).setOnClickListener(this);
        mDialogPlus.findViewById(R.id.iv_add).setOnClickListener(this);
        mDialogPlus.findViewById(R.id.iv_cut).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // The typed text is stored as it is, without parsing; only the add/cut controls go
            // through calculation.
            selectedAmount = et_input.getText().toString();
            mDialogPlus.dismiss();
        } else if (v.getId() == R.id.ll_add || v.getId() == R.id.iv_add) {
            String add = calculation(false);
            et_input.setText(add);
            // The stepper writes selectedAmount at once, so a stepped value is kept even if the
            // dialog is closed without confirming.
            selectedAmount = add;
            Log.e("add", selectedAmount + "---");
        } else if (v.getId() == R.id.ll_cut || v.getId() == R.id.iv_cut) {
            String del = calculation(true);
            et_input.setText(del);
            selectedAmount = del;
            Log.e("del", selectedAmount + "---");
        }
        // This also runs on confirm, so the label always matches selectedAmount.
        updateAmount(selectedAmount);
    }

    /**
     * The check is an exact string match, so only "0" shows "免费"; for example "30" shows "¥30 以下",
     * and "00" also takes the price form.
     */
    private void updateAmount(String amount) {
        if (!TextUtils.equals(amount, "0")) {
            tv_delivery_amount_value.setText("¥" + amount + " 以下");
        } else {
            tv_delivery_amount_value.setText("免费");
        }
    }

    /**
     * Reads the field, treats empty text as "0", then adds one or subtracts one with a floor of 0;
     * "5" cut gives "4", "0" cut stays "0", and "-3" cut gives "0". Text that Integer.parseInt
     * rejects is caught, money stays 0, and "0" is returned; adding to 2147483647 wraps to
     * -2147483648 under int arithmetic.
     */
    private String calculation(boolean isReduction) {
        String content = et_input.getText().toString();
        if (TextUtils.isEmpty(content)) {
            content = "0";
        }
        int money = 0;
        try {
            money = Integer.parseInt(content);
            if (isReduction) {
                if (money > 0) {
                    money -= 1;
                } else {
                    money = 0;
                }
            } else {
                money += 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money + "";
    }
}
