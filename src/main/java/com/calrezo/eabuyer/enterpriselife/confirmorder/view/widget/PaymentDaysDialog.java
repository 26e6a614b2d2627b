/*
 * Shows a bottom-sheet list of strings with one highlighted row, and on confirm either reports the
 * chosen index to a Listener or, when built with a PaymentBean, posts the bean's trade number and
 * pay channel to the unitOrder endpoint and sends the outcome to a web page through
 * WebViewPresenter. The adapter is built in the constructor and attached once onCreate looks up
 * the views. Row taps update the shared position field, which the confirm button then reads.
 * setData may run before or after onCreate, because it only attaches the new adapter when the list
 * view already exists.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.interfaces.builder.IEncryption;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.entity.PaymentBean;
import com.calrezo.eabuyer.order.common.BottomDialog;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择天数弹框
 */
public class PaymentDaysDialog extends BottomDialog implements View.OnClickListener {
    private String title;
    private List<String> data;
    private Listener listener;
    private PaymentDaysAdapter adapter;
    /**
     * Index of the highlighted row: it starts from the constructor argument, changes on each tap
     * and is what the Listener receives on confirm.
     */
    private int position = 0;
    /**
     * When non-null, the confirm button sends the payment request instead of calling the listener.
     */
    private PaymentBean mPaymentBean;
    private WebViewPresenter mWebViewPresenter;
    private String callHandler;

    private ImageView ivDialogClose;
    private ListView lvSelectList;
    private TextView tvDialogConfirm;
    private TextView tvDialogTitle;

    /**
     * The adapter is created and preselected before any view exists; findViews attaches it later.
     * The position is passed on without a range check.
     */
    public PaymentDaysDialog(Context context, String title, List<String> data, int position) {
        super(context);
        this.title = title;
        this.data = data;
        this.position = position;
        adapter = new PaymentDaysAdapter(context, this.data);
        adapter.setSelected(position);
    }

    /**
     * Payment-mode constructor: the title is fixed and the first row is preselected, while the
     * presenter and handler name decide where the request result is sent.
     */
    public PaymentDaysDialog(Context context, List<String> data, PaymentBean paymentBean, WebViewPresenter webViewPresenter, String callHandler) {
        this(context, "支付方式", data, 0);
        this.mPaymentBean = paymentBean;
        this.mWebViewPresenter = webViewPresenter;
        this.callHandler = callHandler;
    }

    /**
     * Replaces the adapter rather than updating the old one, and keeps the current position
     * selected. Before onCreate the list view is null, so only the fields change and findViews
     * attaches this adapter later.
     */
    public void setData(List<String> data) {
        this.data = data;
        adapter = new PaymentDaysAdapter(getContext(), this.data);
        adapter.setSelected(position);
        if (lvSelectList != null) {
            lvSelectList.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_payment_days;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before addEvents, because the click listeners are set on the views it
        // looks up.
        setCanceledOnTouchOutside(true);
        findViews();
        addEvents();
    }

    private void findViews() {
        tvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
        ivDialogClose = (ImageView) findViewById(R.id.iv_dialog_close);
        lvSelectList = (ListView) findViewById(R.id.lv_select_list);
        tvDialogConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        tvDialogTitle.setText(title);
        lvSelectList.setAdapter(adapter);
    }

    private void addEvents() {
        ivDialogClose.setOnClickListener(this);
        tvDialogConfirm.setOnClickListener(this);
        lvSelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parameter shadows the field, so the outer field is written explicitly;
                // confirm reads it later.
                PaymentDaysDialog.this.position = position;
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == ivDialogClose) {
            dismiss();
        } else if (v == tvDialogConfirm) {
            // Payment mode takes precedence, so with a PaymentBean the listener is never called.
            // The dialog closes at once in both cases, and the request completes after it is gone.
            if (mPaymentBean != null) {
                paymentWayPay();
            } else if (listener != null) {
                listener.click(position);
            }
            dismiss();
        }
    }

    private void paymentWayPay() {
        handleOrderResult();
    }

    /**
     * 自选完支付方式后请求url
     */
    private void handleOrderResult() {
        String tradeNo = mPaymentBean.tradeno;
        String channel = mPaymentBean.payChannel;
        Map<String, String> params = new HashMap<>();
        // Null or empty values are left out of the request rather than sent as blank parameters.
        if (!TextUtils.isEmpty(tradeNo)) {
            params.put("tradeno", tradeNo);
        }

        if (!TextUtils.isEmpty(channel)) {
            params.put("paychannel", channel);
        }

        RetrofitSingleton.getInstance()
                .getHttpsApiService()
                .unitOrder(params)
                .compose(new DefaultTransformer<String>())
                .compose(new BuyerCommonTransformer<String>(null))
                .map(new Function<String, PayInfoModel>() {
                    @Override
                    public PayInfoModel apply(@NonNull String s) throws Exception {
                        IEncryption mIEncryption = NetWorkApiControlCenter.instance.getNetWorkApiBuilder()
                                .getEncryption();

                        // If the network builder supplies an encryption hook, the raw response
                        // string goes through onEncryption before JSON parsing; otherwise it is
                        // parsed as it arrived.
                        if (mIEncryption != null) {
                            return JsonUtils.parseJson(mIEncryption.onEncryption(s), PayInfoModel.class);
                        } else {
                            return JsonUtils.parseJson(s, PayInfoModel.class);
                        }
                    }
                })
                .subscribe(new BuyerCommonSubscriber<PayInfoModel>(null) {
                    @Override
                    public void onNext(@NonNull PayInfoModel value) {
                        JSONObject paramsJsonObject = new JSONObject();
                        JSONObject jsonObject = new JSONObject();
                        paramsJsonObject.put("state", 0);
                        paramsJsonObject.put("msg", "ok");
                        // callbackstr is added only when orderSnMulty is not "1". For example, "0"
                        // yields {state:0, msg:"ok", data:{callbackstr:<tradeNo>}}, while "1"
                        // yields an empty data object.
                        if (!TextUtils.equals(mPaymentBean.orderSnMulty, "1")) {
                            jsonObject.put("callbackstr", value.getTradeNo());
                        }
                        paramsJsonObject.put("data", jsonObject);
                        if (mWebViewPresenter != null) {
                            mWebViewPresenter.send(paramsJsonObject, null, callHandler);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        JSONObject paramsJsonObject = new JSONObject();
                        JSONObject jsonObject = new JSONObject();
                        // The params object is nested before it is filled, and the later puts
                        // still appear in the payload because jsonObject holds a reference to it.
                        // The reply goes to the handler named "callhandler".
                        jsonObject.put("params", paramsJsonObject);
                        paramsJsonObject.put("state", -1);
                        paramsJsonObject.put("msg", "error");
                        if (mWebViewPresenter != null) {
                            mWebViewPresenter.send(jsonObject, null, "callhandler");
                        }
                    }
                });
    }

    /**
     * Receives the selected row index on confirm, but only when the dialog has no PaymentBean.
     */
    public interface Listener {
        void click(int position);
    }
}
