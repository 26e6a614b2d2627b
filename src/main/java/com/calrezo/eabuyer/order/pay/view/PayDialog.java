/*
 * A bottom dialog that lists payment methods. Depending on type, it starts an order payment
 * through PayPresenter (NORMAL_PAY), reports the tapped method to a Listener (SELECT_ONLY), or
 * first lets the buyer offset the order with a card balance (WITH_BALANCE). The constructors only
 * store settings. onCreate binds the views, wires the clicks and builds the presenter, which fills
 * the dialog through the IPayView methods setBalance, setDeductibleAmount, setNeedPay and
 * setListDat. The canUseOther flag and the switch's view tag are shared between those callbacks
 * and the click handlers. dismiss hands navigation to the presenter and can finish the host
 * Activity.
 */
package com.calrezo.eabuyer.order.pay.view;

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

import com.ea.net.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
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
 * 支付选择Dialog   此界面功能有三个 ,由type类型决定
 * 第一个功能 : 订单款项支付 , 使用NORMAL_PAY 类型
 * 第二个功能 : 仅选择支付类型并回调给调用方 , SELECT_ONLY类型
 * 第三个功能 : 可使用星链卡余额抵扣的混合支付 , WITH_BALANCE类型
 */
public class PayDialog extends BottomDialog implements IPayView, View.OnClickListener {
    /**
     * These type codes are also passed to PayAdapter.setType when the adapter is first built.
     */
    public static final int WITH_BALANCE = 1;/**可使用余额抵扣*/
    public static final int NORMAL_PAY = 2;/**用于普通支付*/
    public static final int SELECT_ONLY = 3;/**仅选择支付方式*/
    private TextView tvDialogPayTitle, tvDialogPayBalance, tvDialogPayConfirm, tvDialogPayReason;/**标题，余额，确认按钮，原因*/
    private ImageView ivDialogPayClose, ivDialogPaySwitch;/**关闭按钮，切换*/
    private View balanceDivider, balanceDivider2;
    private TextView tvNeedPayMoney, tvNeedPayMore;/**抵扣金额,还需支付 */
    private ListView lvPayTypeList;/**支付类型列表*/
    private RelativeLayout balanceRoot;//余额那一行root
    private LinearLayout layoutNeedPay; /**还需支付的 root layout*/
    private PayAdapter adapter;/** //支付方式适配器*/
    private int type;//dialog的类型 WITH_BALANCE / NORMAL_PAY / SELECT_ONLY
    /**
     * Only setDeductibleAmount (amount <= 0) and setNeedPay (needPay <= 0) change this, and both
     * set it to false; nothing shown sets it back. While it is false and the balance switch is on,
     * list taps are ignored, and turning the switch on clears the selection.
     */
    private boolean canUseOther = true;//可使用其他支付方式
    private String reason = null;// 星链卡不可用的原因
    private boolean isGroup = false;//是否是团购订单，团购订单不能使用星链支付
    /**
     * -1 means no preset. The value is read only once, when setListDat first creates the adapter.
     */
    private int selectPayPos = -1;//默认选中的支付 的位置
    /**
     * True only from the two-argument constructor. In that case confirm calls the listener instead
     * of presenter.pay, and dismiss and onDetachedFromWindow skip the finish and onDetached steps.
     */
    private boolean isJustSelect;//是否仅仅是选择支付方式，不跳转
    private Listener listener;//选择支付方式的回调
    private PayPresenter presenter; /**p层 */

    private PayInfoModel model;//订单支付的详情信息
    private Activity activity;//当前Activity
    private boolean closeFinish;//dialog是否关闭时，并且finish了当前界面
    private boolean isPayZero;//是否是零元支付
    /**
     * When true, dismiss skips presenter.jump.
     */
    private boolean isSuccessClose;//是否是支付成功所关闭的 如果是，不修改关闭后所有界面的状态
    /**
     * Holds one of ORDER_DETAIL, ORDER_LIST, TRADE_DETAIL or HANDLE_NONE, and is handed to the
     * presenter.
     */
    private int target;//关闭后的跳转目标
    private String chargeType;//充值类型
    /**
     * Seconds as text, compared in onClick against the milliseconds elapsed since startTime.
     */
    private String remainTime;//订单的等待支付时间
    private long startTime;//开始计时的时间
    public PayPresenter getPresenter() {
        return presenter;
    }

    /**
     * If the presenter already exists it is updated at once; otherwise the stored target is picked
     * up when onCreate builds the presenter.
     */
    public void setTarget(int target) {
        this.target = target;
        if(presenter != null) {
            presenter.setTarget(target);
        }
    }
    /**
     * Select-only constructor. Only NORMAL_PAY or SELECT_ONLY are allowed, and model stays null, so the
     * presenter made in onCreate gets a null model.
     */
    public PayDialog(Context context, int type) {
        super(context);
        if (type != NORMAL_PAY && type != SELECT_ONLY) {
            throw new IllegalStateException("选择器的类型只能为NORMAL_PAY或者SELECT_ONLY");
        }
        this.type = type;
        isJustSelect = true;
    }

    /**
     * 订单详情普通支付
     * @param context
     * @param type
     * @param target
     * @param model
     * @param closeFinish
     */
    public PayDialog(Context context, int type, int target, PayInfoModel model, boolean closeFinish) {
        super(context);
        this.type = type;
        this.target = target;
        this.model = model;
        this.closeFinish = closeFinish;
        isJustSelect = false;
        // The activity is set only for an Activity context, and dismiss calls activity.finish when
        // closeFinish is true, so closeFinish needs an Activity here.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     *  handel  订单支付接口
     * @param context
     * @param type
     * @param target
     * @param model
     * @param closeFinish
     * @param isPayZero
     */
    public PayDialog(Context context, int type, int target, PayInfoModel model, boolean closeFinish, boolean isPayZero) {
        super(context);
        this.type = type;
        this.target = target;
        this.model = model;
        this.closeFinish = closeFinish;
        isJustSelect = false;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.isPayZero = isPayZero;
        // Building the presenter here makes getPresenter and setTarget reach it before show.
        // onCreate replaces it with a new one, which also gets the "1" argument because isPayZero
        // is true.
        this.presenter = new PayPresenter(this, model, isJustSelect, target, chargeType,"1");
    }


    public PayDialog(Context context, PayInfoModel model , String chargeType , String remainTime , long startTime) {
        // Chains with NORMAL_PAY, HANDLE_NONE and closeFinish false. The extra fields are assigned
        // before onCreate hands chargeType to the presenter.
        this(context, PayDialog.NORMAL_PAY, PayDialog.HANDLE_NONE, model, false);
        this.chargeType = chargeType;
        this.remainTime = remainTime;
        this.startTime = startTime;

    }
    /**
     * 此处是获取当前购买的商品能不能用星链卡，如果不能 ，将原因传入
     *
     * @param reason
     */
    public void setCanNotUseXLPayReason(String reason) {
        this.reason = reason;
    }

    /**
     * 设置是否是团购订单，团购订单不能使用星链支付
     *
     * @param isGroup
     */
    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the dialog does not close it; the close button, confirm or a SELECT_ONLY
        // row tap do.
        setCanceledOnTouchOutside(false);
        // findViews must run first, because addEvents calls switchBalanceUse on the bound views.
        findViews();
        addEvents();
        // The presenter is created after views and listeners exist. isPayZero picks the
        // constructor that takes the extra "1".
        presenter = isPayZero ? new PayPresenter(this, model, isJustSelect, target, chargeType, "1")
                : new PayPresenter(this, model, isJustSelect, target, chargeType);
    }

    /**
     * 初始化所有View和其他数据
     */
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
        if (type == SELECT_ONLY) {
            // INVISIBLE keeps the button's space. In SELECT_ONLY the choice is made by tapping a list
            // row, not by confirming.
            tvDialogPayConfirm.setVisibility(View.INVISIBLE);
        }
        // The balance row, the need-pay rows and both dividers are shown only for WITH_BALANCE.
        setBalanceVisible(type == WITH_BALANCE);
        // A reason set through setCanNotUseXLPayReason before show takes effect here. The balance
        // text is greyed, the switch is disabled and the reason is shown. Setting the reason after
        // onCreate only changes how setBalance colours the text.
        if (!TextUtils.isEmpty(reason)) {
            setBalanceEnable(false);
            tvDialogPayReason.setVisibility(View.VISIBLE);
            tvDialogPayReason.setText(reason);
        }
    }

    /**
     * 添加对View的点击监听
     */
    private void addEvents() {
        //点击余额是否抵扣
        if (type == WITH_BALANCE) {
            ivDialogPaySwitch.setOnClickListener(PayDialog.this);
            // Starting with the switch off also writes the Boolean tag. isUseBalance and the
            // switch click unbox that tag, and a null tag would throw on the cast. Other types
            // never read the tag.
            switchBalanceUse(false);
        }

        tvDialogPayConfirm.setOnClickListener(PayDialog.this);
        ivDialogPayClose.setOnClickListener(PayDialog.this);
        lvPayTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case WITH_BALANCE:
                        // A row can be picked unless the balance is switched on and other methods
                        // are barred (canUseOther false).
                        if (canUseOther || !isUseBalance()) {
                            adapter.setSelectedPos(position);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case NORMAL_PAY:
                        adapter.setSelectedPos(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case SELECT_ONLY:
                        // With no listener, a tap in SELECT_ONLY does nothing and the dialog stays open.
                        if (listener != null) {
                            // The listener gets the type field of the tapped PayItemViewObj, not
                            // the row position.
                            listener.select(adapter.getItem(position).type);
                            dismiss();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 1.关闭  ， 2.确认支付或回调选中的支付方式 ， 3.切换余额抵扣
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v == ivDialogPayClose) {
            dismiss();   //关闭按钮
        } else if (v == tvDialogPayConfirm) {  //立即支付
            /**
             * 提交订单按钮点击，统计一下支付时间，如果支付超时，就不能再支付了
             */
            if (!TextUtils.isEmpty(remainTime)) {
                try {
                    long time = Long.parseLong(remainTime);
                    if (time > 0 && System.currentTimeMillis() - startTime > time * 1000) {
                        MyToast.show(AppInstanceUtils.INSTANCE, "订单超时，请重新下单");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            if (!isJustSelect) {     //若是立即支付
                if (presenter != null) {
                    // Needs the adapter, so setListDat must have run before confirm is tapped.
                    presenter.pay(isUseBalance(), adapter.getSelectedPos());
                }
            } else {//仅选择支付方式的时候
                if (listener != null) {
                    // Only NORMAL_PAY reaches this, since SELECT_ONLY hides the confirm button.
                    listener.select(adapter.getItem(adapter.getSelectedPos()).type);
                    dismiss();
                }
            }
        } else if (v == ivDialogPaySwitch) {//selector根据 当前的tag 判断  使用 或者关闭
            // The tag holds the state before the toggle, so isOpen true means the user is turning
            // the balance off.
            boolean isOpen = (boolean) ivDialogPaySwitch.getTag();
            switchBalanceUse(!isOpen);
            if (isOpen) {  //如果是关闭抵扣
                // Turning the balance off re-enables the list and leaves the current selection as
                // it is.
                adapter.setEnable(true);
            } else { //如果是抵扣
                if(model != null && !TextUtils.equals(model.getHasInvoice(), "0")) { //仅选择支付方式时传入的model是空
                    new InvoiceTipDialog(getActivity()).show();  //判断是否有发票
                }


                // When other methods are barred, the list is disabled and its selection cleared,
                // so only the balance is used.
                if (!canUseOther) {  //不能使用其他支付方式
                    adapter.setEnable(false);
                    adapter.setSelectedPos(-1);
                } else {
                    adapter.setEnable(true);//能使用其他支付
                }
            }
            // Redraws the list after its enabled state or selection changed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置支付成功
     *
     * @param isSuccessClose
     */
    @Override
    public void setIsSuccessClose(boolean isSuccessClose) {
        this.isSuccessClose = isSuccessClose;
    }


    /**
     * 判断是否使用余额抵扣
     *
     * @return
     */
    private boolean isUseBalance() {
        // type is checked first, so the tag is never read for NORMAL_PAY or SELECT_ONLY.
        return type == WITH_BALANCE && (boolean) ivDialogPaySwitch.getTag();
    }


    /**
     * 切换余额抵扣开关的显示
     *
     * @param isOpen
     */
    private void switchBalanceUse(boolean isOpen) {
        ivDialogPaySwitch.setImageResource(
                isOpen ? R.drawable.common_btn_open_n : R.drawable.common_btn_close_n);
        // This tag is the only record of the switch state; the image just mirrors it.
        ivDialogPaySwitch.setTag(isOpen);
        int visibility = isOpen ? View.VISIBLE : View.GONE;
        // The need-pay rows follow the switch. setBalanceVisible shows them at creation, and
        // addEvents then hides them again through switchBalanceUse(false).
        layoutNeedPay.setVisibility(visibility);
        tvNeedPayMore.setVisibility(visibility);
        balanceDivider2.setVisibility(visibility);
    }

    /**
     * 设置余额那一行是否显示
     *
     * @param visible
     */
    @Override
    public void setBalanceVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        balanceRoot.setVisibility(visibility);
        balanceDivider.setVisibility(visibility);
        layoutNeedPay.setVisibility(visibility);
        tvNeedPayMore.setVisibility(visibility);
        balanceDivider2.setVisibility(visibility);
    }

    /**
     * 设置余额是否可用   若不可用，文字置灰并禁用开关
     *
     * @param canUse
     */
    public void setBalanceEnable(boolean canUse) {
        // This only disables: passing true does nothing, so it never re-enables the switch.
        if (!canUse) {
            tvDialogPayBalance.setTextColor(0xFFB2B2B2);
            ivDialogPaySwitch.setImageResource(R.drawable.common_btn_close_n);
            ivDialogPaySwitch.setEnabled(false);
            ivDialogPaySwitch.setClickable(false);
        }
    }

    /**
     * 设置Dialog标题
     *
     * @param title
     */
    @Override
    public void setTitle(String title) {
        tvDialogPayTitle.setText(title);
    }

    /**
     * 就是数字转化成货币的格式   和 使用span着色的效果
     *
     * @param balance
     */
    @Override
    public void setBalance(double balance) {
        // A zero balance shows plain text, disables the switch and hides any reason line.
        if (CalculateUtil.isZero(balance)) {
            tvDialogPayBalance.setText(String.format("星链卡\t\t¥%s", CalculateUtil.getNoSci(balance)));
            setBalanceEnable(false);
            if (!TextUtils.isEmpty(reason)) {
                tvDialogPayReason.setVisibility(View.GONE);
            }
        } else {
            SpannableString ss = new SpannableString("星链卡\t\t¥" + CalculateUtil.getNoSci(balance));
            // The amount is coloured only when no reason is set. The span starts after the
            // five-character label prefix (three characters and two tabs) and runs to the end, so
            // only the currency sign and number are coloured.
            if (TextUtils.isEmpty(reason)) {
                ss.setSpan(new ForegroundColorSpan(0xFFFA5E71), "星链卡\t\t".length(), ss.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvDialogPayBalance.setText(ss);
        }
    }

    /**
     * Store it before the first setListDat; later calls do not reach an existing adapter.
     */
    public void setDefaultPayModel(int defaultPayModel) {
        this.selectPayPos = defaultPayModel;
    }

    /**
     * 抵扣金额
     *
     * @param amount
     */
    @Override
    public void setDeductibleAmount(double amount) {
        // A deductible amount of zero or less bars other payment methods through canUseOther.
        if (amount <= 0) {
            canUseOther = false;
        }
        SpannableString ss = new SpannableString("抵扣金额\t¥" + CalculateUtil.getNoSci(amount));
        ss.setSpan(new ForegroundColorSpan(0xFFFA5E71), "抵扣金额\t".length(), ss.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvNeedPayMoney.setText(ss);
    }

    /**
     * 返回是否是团购订单
     *
     * @return
     */
    @Override
    public boolean isGroup() {
        return isGroup;
    }

    @Override
    public void setNeedPay(double needPay) {
        SpannableString ss;
        /**小于等于0 显示余额*/
        if (needPay <= 0) {
            ss = new SpannableString("余额\t¥" + CalculateUtil.getNoSci(Math.abs(needPay)));
            ss.setSpan(new ForegroundColorSpan(0xFFFA5E71), "余额\t".length(), ss.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            canUseOther = false;
        } else { //大于0时候
            ss = new SpannableString("还需支付\t¥" + CalculateUtil.getNoSci(needPay));
            ss.setSpan(new ForegroundColorSpan(0xFFFA5E71), "还需支付\t".length(), ss.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvNeedPayMore.setText(ss);
    }

    /**
     * 设置支付方式列表，首次创建适配器，之后只更新数据
     * @param data
     */
    @Override
    public void setListDat(List<PayItemViewObj> data) {
        // The first call builds the adapter with the dialog type and any preset position. Later
        // calls only swap the data, keeping the selection state held in the adapter.
        if (adapter == null) {
            adapter = new PayAdapter(getContext(), data);
            adapter.setType(type);
            if (selectPayPos != -1) {
                adapter.setSelectedPos(selectPayPos);  //选中哪一个
            }
            lvPayTypeList.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
    }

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
     * 当Dialog关闭时候，若不是支付成功关闭且不是团购订单，交给p层跳转
     */
    @Override
    public void dismiss() {
        // For a group order that was not closed by a successful payment, the early return also
        // skips the activity.finish step below.
        super.dismiss();
        if (!isSuccessClose) {
            if (isGroup) {
                return;
            }
            presenter.jump(false);
        }
        // Only payment dialogs built with closeFinish finish the host Activity.
        if (!isJustSelect && closeFinish) {
            activity.finish();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Select-only dialogs skip onDetached.
        if (!isJustSelect && presenter != null) {
            presenter.onDetached();
        }
    }

    /**
     * Jump targets given as target to the constructors or setTarget.
     */
    public static final int ORDER_DETAIL = 16;//跳转订单详情
    public static final int ORDER_LIST = 17;//跳转订单列表
    public static final int TRADE_DETAIL = 18;//跳转交易详情
    public static final int HANDLE_NONE = 19;//不需要跳转



    /**
     * Receives the type of the chosen PayItemViewObj.
     */
    public interface Listener {
        void select(int payType);
    }


}
