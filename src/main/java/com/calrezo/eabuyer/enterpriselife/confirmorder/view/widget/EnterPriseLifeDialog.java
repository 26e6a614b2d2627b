/*
 * Bottom dialog that lists pay methods, optionally under a balance switch, and either hands the
 * choice to a PayPresenter for payment or returns the chosen method's type through Listener. The
 * first constructor makes a pure selector; the others carry a PayInfoModel, a target, and whether
 * closing finishes the host Activity. onCreate finds the views, wires the clicks and then builds
 * the presenter, while the IPayView setters fill in title, amounts and list data; setListDat must
 * have run before any list tap or confirm, since both read the adapter. The switch image's tag
 * holds the balance switch's on/off state, and canUseOther blocks choosing another method while
 * the balance is on.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.BottomDialog;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.order.common.InvoiceTipDialog;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.pay.presenter.PayPresenter;
import com.calrezo.eabuyer.order.pay.view.adapter.PayAdapter;
import com.calrezo.eabuyer.order.pay.view.iview.IPayView;
import com.calrezo.eabuyer.order.pay.view.viewobject.PayItemViewObj;

import java.util.List;

/**
 * 支付框
 */
public class EnterPriseLifeDialog extends BottomDialog implements IPayView, View.OnClickListener {

    /**
     * WITH_BALANCE shows the balance switch and pay list, NORMAL_PAY selects from the list with a
     * confirm button, SELECT_ONLY selects on tap with the confirm button hidden.
     */
    public static final int WITH_BALANCE = 1;
    public static final int NORMAL_PAY = 2;
    public static final int SELECT_ONLY = 3;
    /**
     * Target values, only forwarded to PayPresenter. The chargeType constructor passes
     * HANDLE_NONE.
     */
    public static final int ORDER_DETAIL = 16;
    public static final int ORDER_LIST = 17;
    public static final int TRADE_DETAIL = 18;
    public static final int HANDLE_NONE = 19;
    private PayPresenter presenter;

    private TextView tvDialogPayTitle;
    private ImageView ivDialogPayClose;
    private RelativeLayout balanceRoot;
    private TextView tvDialogPayBalance;
    private TextView tvDialogPayReason;
    private ImageView ivDialogPaySwitch;
    private View balanceDivider;
    private View balanceDivider2;
    private LinearLayout layoutNeedPay;
    private TextView tvNeedPayMoney;
    private TextView tvNeedPayMore;
    private ListView lvPayTypeList;
    private TextView tvDialogPayConfirm;

    private PayAdapter adapter;

    /**
     * Holds one of WITH_BALANCE, NORMAL_PAY or SELECT_ONLY. It decides which views show, how list
     * taps behave and the adapter's type.
     */
    private int type = 0;
    /**
     * Cleared when a zero deductible or remaining amount is reported. Nothing in this class sets
     * it back to true.
     */
    private boolean canUseOther = true;
    private String reason = null;
    private PayInfoModel model;
    /**
     * When true, dismiss skips presenter.jump(false).
     */
    private boolean isSuccessClose;
    private int target;
    private boolean closeFinish;
    private boolean isJustSelect;
    private String chargeType;
	private boolean isGroup = false;

    public static interface Listener {
        void select(int type);
    }

    private Listener listener;
    private Activity activity;

    // 用于在其他地方选取支付的方式，只有NORMAL_PAY和SELECT_ONLY
    public EnterPriseLifeDialog(Context context, int type) {
        super(context);
        if (!(type == NORMAL_PAY || type == SELECT_ONLY)) {
            throw new IllegalStateException("选择器的类型只能为NORMAL_PAY或者SELECT_ONLY");
        }
        // This constructor leaves model, target, chargeType and activity unset, so the presenter
        // is built with a null model and a target of 0.
        this.type = type;
        isJustSelect = true;
    }

    /**
     * closeFinish makes dismiss finish the host Activity. The activity field is only kept when
     * context is an Activity.
     */
    public EnterPriseLifeDialog(Context context, int type, int target, PayInfoModel model, boolean closeFinish) {
        super(context);
        this.type = type;
        this.target = target;
        this.model = model;
        this.closeFinish = closeFinish;
        isJustSelect = false;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

	public EnterPriseLifeDialog(Context context,PayInfoModel model,String chargeType) {
		// Delegates as a NORMAL_PAY dialog with target HANDLE_NONE that does not finish the
		// Activity on close, then keeps chargeType for the presenter.
		this(context, NORMAL_PAY, HANDLE_NONE, model, false);
		this.chargeType = chargeType;
	}


    /**
     * Read in findViews, so it must be set before the dialog is first created. A non-empty reason
     * disables the balance switch and shows the reason line.
     */
    public void setCanNotUseXLPayReason(String reason) {
        this.reason = reason;
    }
	public void setGroup(boolean isGroup){
		this.isGroup = isGroup;
	}

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are found before events are wired, because addEvents attaches listeners to them
        // and, for WITH_BALANCE, resets the switch. The presenter is built last, with the dialog's
        // final type and flags.
        setCanceledOnTouchOutside(false);
        findViews();
        addEvents();
        presenter = new PayPresenter(this, model, isJustSelect, target, chargeType, true);
    }

    private void findViews() {
        tvDialogPayTitle = (TextView) findViewById(R.id.tv_dialog_pay_title);
        ivDialogPayClose = (ImageView) findViewById(R.id.iv_dialog_pay_close);
        balanceRoot = (RelativeLayout) findViewById(R.id.rl_dialog_pay_balance_root);
        tvDialogPayBalance = (TextView) findViewById(R.id.tv_dialog_pay_balance);
        tvDialogPayReason = (TextView) findViewById(R.id.tv_dialog_pay_reason);
        ivDialogPaySwitch = (ImageView) findViewById(R.id.iv_dialog_pay_switch);
        balanceDivider = findViewById(R.id.v_dialog_pay_balance_divider);
        balanceDivider2 = findViewById(R.id.v_dialog_pay_balance_divider2);
        layoutNeedPay = (LinearLayout) findViewById(R.id.layout_need_pay);
        tvNeedPayMoney = (TextView) findViewById(R.id.tv_need_pay_money);
        tvNeedPayMore = (TextView) findViewById(R.id.tv_need_pay_more);
        lvPayTypeList = (ListView) findViewById(R.id.lv_pay_type_list);
        tvDialogPayConfirm = (TextView) findViewById(R.id.tv_dialog_pay_confirm);
        // INVISIBLE rather than GONE keeps the confirm button's space in the layout in select-only
        // mode.
        if (type == SELECT_ONLY) {
            tvDialogPayConfirm.setVisibility(View.INVISIBLE);
        }

        setBalanceVisible(type == WITH_BALANCE);
        if (!TextUtils.isEmpty(reason)) {
            setBalanceEnable(false);
            tvDialogPayReason.setVisibility(View.VISIBLE);
            tvDialogPayReason.setText(reason);
        }
    }

    private void addEvents() {
        // Only WITH_BALANCE sets the switch tag here (to false) and attaches the switch click
        // listener. isUseBalance likewise reads the tag only for this type, so the boolean cast
        // always finds a tag on those paths.
        if (type == WITH_BALANCE) {
            ivDialogPaySwitch.setOnClickListener(this);
            switchBalanceUse(false);
        }
        tvDialogPayConfirm.setOnClickListener(this);
        ivDialogPayClose.setOnClickListener(this);
        lvPayTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // WITH_BALANCE ignores taps while the balance is on and no other method may be
                // combined; NORMAL_PAY just moves the selection. SELECT_ONLY reports the tapped
                // item's type at once and closes, but only when a listener is set.
                switch (type) {
                    case WITH_BALANCE:
                        if (!canUseOther && isUseBalance()) {
                            return;
                        }
                        adapter.setSelectedPos(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case NORMAL_PAY:
                        adapter.setSelectedPos(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case SELECT_ONLY:
                        if (listener != null) {
                            listener.select(adapter.getItem(position).type);
                            dismiss();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Confirm either pays through the presenter with the balance flag and the selected
        // position, or, in select mode, returns the selected item's type and closes.
        if (v == ivDialogPayClose) {
            dismiss();
        } else if (v == tvDialogPayConfirm) {
            if (!isJustSelect) {
                if(presenter != null)
                presenter.pay(isUseBalance(), adapter.getSelectedPos());
            } else {
                if (listener != null) {
                    listener.select(adapter.getItem(adapter.getSelectedPos()).type);
                    dismiss();
                }
            }
        } else if (v == ivDialogPaySwitch) {
            // The tag holds the state before this tap. For example, tag true means the switch is
            // being turned off, so the list is re-enabled.
            boolean now = (boolean) ivDialogPaySwitch.getTag();
            switchBalanceUse(!now);
            if (now) {
                adapter.setEnable(true);
            } else {
				// Turning the balance on shows the invoice tip when a model exists and its invoice
				// flag is anything other than "0".
				if(model != null && !TextUtils.equals(model.getHasInvoice(),"0")){
					new InvoiceTipDialog(getActivity()).show();
				}
                // When nothing else may be combined with the balance, the list is disabled and its
                // selection is cleared to -1, so a later confirm passes position -1.
                if (!canUseOther) {
                    adapter.setEnable(false);
                    adapter.setSelectedPos(-1);
                } else {
                    adapter.setEnable(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setIsSuccessClose(boolean flag) {
        this.isSuccessClose = flag;
    }

    /**
     * Returns false for any type except WITH_BALANCE without reading the tag, which is only set
     * for that type.
     */
    private boolean isUseBalance() {
        return type == WITH_BALANCE && (boolean) ivDialogPaySwitch.getTag();
    }

    /**
     * Keeps the image, the tag and the need-pay rows in step. The tag is what later clicks and
     * isUseBalance read.
     */
    private void switchBalanceUse(boolean status) {
        ivDialogPaySwitch.setImageResource(status ? R.drawable.common_btn_open_n : R.drawable.common_btn_close_n);
        ivDialogPaySwitch.setTag(status);
        int visible = status ? View.VISIBLE : View.GONE;
        layoutNeedPay.setVisibility(visible);
        tvNeedPayMore.setVisibility(visible);
        balanceDivider2.setVisibility(visible);
    }

    /**
     * 设置余额是否需要显示
     *
     * @param isVisible
     */
    @Override
    public void setBalanceVisible(boolean isVisible) {
        int visible = isVisible ? View.VISIBLE : View.GONE;
        balanceRoot.setVisibility(visible);
        balanceDivider.setVisibility(visible);
        layoutNeedPay.setVisibility(visible);
        tvNeedPayMore.setVisibility(visible);
        balanceDivider2.setVisibility(visible);
    }

    /**
     * 设置是否可以点击余额选项
     *
     * @param enable
     */
    public void setBalanceEnable(boolean enable) {
        // Only the false case changes anything: the text turns grey and the switch shows off and
        // stops taking taps. Passing true leaves the views as they are.
        if (!enable) {
            tvDialogPayBalance.setTextColor(0xffb2b2b2);
            ivDialogPaySwitch.setImageResource(R.drawable.common_btn_close_n);
            ivDialogPaySwitch.setEnabled(false);
            ivDialogPaySwitch.setClickable(false);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitle(String title) {
        tvDialogPayTitle.setText(title);
    }

    /**
     * 设置用户余额
     *
     * @param balance
     */
    @Override
    public void setBalance(double balance) {
        // A zero balance disables the switch, and hides the reason line if a reason was set.
        if (CalculateUtil.isZero(balance)) {
            tvDialogPayBalance.setText(String.format("星链卡\t\t¥%s", CalculateUtil.getNoSci(balance)));
            setBalanceEnable(false);

            if (!TextUtils.isEmpty(reason))
                tvDialogPayReason.setVisibility(View.GONE);
        } else {
            // Index 5 is the ¥ sign after the three-character label and two tabs, so the sign and
            // the amount are coloured. With a reason set, the text stays uncoloured.
            SpannableString spannableString = new SpannableString("星链卡\t\t¥" + CalculateUtil.getNoSci(balance));
            if (TextUtils.isEmpty(reason))
                spannableString.setSpan(new ForegroundColorSpan(0xfffa5e71), 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvDialogPayBalance.setText(spannableString);
        }
    }

    /**
     * 设置抵扣金额
     */
    @Override
    public void setDeductibleAmount(double mDeductibleAmount) {
        // Coloured the same way from index 5, which is the ¥ after the four-character label and
        // one tab.
        if (CalculateUtil.isZero(mDeductibleAmount)) {
            canUseOther = false;
        }
        SpannableString spannableString = new SpannableString("抵扣金额\t¥" + CalculateUtil.getNoSci(mDeductibleAmount));
        spannableString.setSpan(new ForegroundColorSpan(0xfffa5e71), 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvNeedPayMoney.setText(spannableString);
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    /**
     * 设置订单还需要支付的金额
     *
     * @param needPay
     */
    @Override
    public void setNeedPay(double needPay) {
        if (CalculateUtil.isZero(needPay)) {
            canUseOther = false;
        }
        SpannableString spannableString = null;
        // A zero or negative needPay shows its absolute value under the shorter label, coloured
        // from index 3 where its ¥ sits; for example, -3 is shown as 3. Only zero, as
        // CalculateUtil.isZero judges it, clears canUseOther.
        if (needPay <= 0) {
            spannableString = new SpannableString("余额\t¥" + CalculateUtil.getNoSci(Math.abs(needPay)));
            spannableString.setSpan(new ForegroundColorSpan(0xfffa5e71), 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spannableString = new SpannableString("还需支付\t¥" + CalculateUtil.getNoSci(needPay));
            spannableString.setSpan(new ForegroundColorSpan(0xfffa5e71), 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvNeedPayMore.setText(spannableString);
    }

    /**
     * 设置listView中的数据源
     *
     * @param data
     */
    @Override
    public void setListDat(List<PayItemViewObj> data) {
        // The first call creates the adapter with the dialog type and attaches it. Later calls
        // only swap in the new data.
        if (adapter == null) {
            adapter = new PayAdapter(getContext(), data);
            adapter.setType(type);
            lvPayTypeList.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
    }

    /**
     * 获取上下文
     *
     * @return
     */
    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Unless the dialog was closed after success, presenter.jump(false) runs. A group dialog
     * instead returns early, which also skips the finish step. Select-only dialogs never finish
     * the Activity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!isSuccessClose) {
			if(isGroup)
				return;
            presenter.jump(false);
        }
        if (!isJustSelect && closeFinish)
            activity.finish();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Select-only dialogs also have a presenter, but the detach is not forwarded to it.
        if (!isJustSelect && null != presenter)
            presenter.onDetached();
    }
}
