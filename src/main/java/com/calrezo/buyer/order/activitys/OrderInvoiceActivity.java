/*
 * Lets the user pick an invoice type and enter an invoice title, saves both to the server, then
 * returns the updated ReceiptInfoSchema to the caller. initDatas reads the schema passed under
 * INVOICE_KEY, or builds a default one with type "1", and checks the matching radio button. The
 * radio listener and checkedInfo keep the shared invoice field in step with the screen, and the
 * save button posts its type and title. onSuccess puts that same object into the result Intent and
 * finishes. initDatas uses the views, so findViews must have run first.
 */
package com.calrezo.buyer.order.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.order.model.ReceiptInfoSchema;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发票信息
 */
public class OrderInvoiceActivity extends OrderBaseActivity implements HttpConnectionCallBack {

    /**
     * Extra key used both for the invoice passed in and for the result handed back in onSuccess.
     */
    public static final String INVOICE_KEY = "invoice_key";

    private RadioGroup mRadioGroup;
    private EditText mInvoiceHead;
    private Button mSaveInvoiceBtn;
    /**
     * Shared invoice model: set in initDatas, changed by the radio listener and checkedInfo, sent
     * by saveInvoiceToNet and returned in onSuccess.
     */
    private ReceiptInfoSchema invoice;

    @Override
    protected void setLayout() {
        setContentView(R.layout.order_invoice_info);
    }

    @Override
    protected void setTitle(TextView tv) {
        tv.setText(R.string.invoice_activity_title);
    }

    @Override
    protected void findViews() {
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_invoice_type);
        mInvoiceHead = (EditText) findViewById(R.id.et_head_info);
        mSaveInvoiceBtn = (Button) findViewById(R.id.btn_save_invoice);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        if (intent == null) {
            mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
            invoice.setType("1");
        } else {
            Serializable obj = intent.getSerializableExtra(INVOICE_KEY);
            if (obj == null) {
                invoice = new ReceiptInfoSchema();
                invoice.setType("1");
                invoice.setTypeName("个人");
                mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
            } else {
                invoice = (ReceiptInfoSchema) obj;
                if ("1".equals(invoice.getType())) {
                    mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
                } else if ("2".equals(invoice.getType())) {
                    mRadioGroup.check(mRadioGroup.getChildAt(1).getId());
                } else {// 出错了
                    invoice.setType("1");
                    invoice.setTypeName("个人");
                    mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
                    return;
                }
                String content = invoice.getTitle();
                if (!TextUtils.isEmpty(content)) {
                    mInvoiceHead.setText(content);
                    // Moves the cursor to the end of the prefilled title so typing appends; a
                    // 4-character title puts it at index 4.
                    mInvoiceHead.setSelection(content.length());
                }
            }
        }
    }

    @Override
    protected void addEvents() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The type is chosen from the button's visible label, not its id; a label matching
                // neither known text leaves invoice unchanged.
                RadioButton rb = (RadioButton) mRadioGroup.findViewById(checkedId);
                String content = rb.getText().toString();
                if ("个人".equals(content)) {
                    invoice.setType("1");
                    invoice.setTypeName("个人");
                } else if ("公司".equals(content)) {
                    invoice.setType("2");
                    invoice.setTypeName("公司");
                }
            }
        });

        // The activity handles the click itself; onClick reacts only to the save button id.
        mSaveInvoiceBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_invoice:
                if (checkedInfo()) {
                    saveInvoiceToNet(invoice);
                }
                break;
        }
    }

    /**
     * Returns true only when the type is "1" or "2" and the title field is non-empty; it also
     * copies the typed title into invoice, so saveInvoiceToNet sends the text on screen.
     */
    private boolean checkedInfo() {
        boolean result = false;
        if ("1".equals(invoice.getType()) || "2".equals(invoice.getType())) {
            String tmp = mInvoiceHead.getText().toString();
            if (TextUtils.isEmpty(tmp)) {
                show(R.string.invoice_input_hint, Toast.LENGTH_SHORT);
            } else {
                invoice.setTitle(tmp);
                result = true;
            }
        } else {
            MyToast.show(this, "请选择发票类型");
        }
        return result;
    }

    private void saveInvoiceToNet(ReceiptInfoSchema invoice1) {
        HttpConnection connection = new HttpConnection(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", invoice1.getType());
        params.put("title", invoice1.getTitle());
        // Posts type and title to the save-receipt path; the reply arrives in onSuccess or
        // onFailure below.
        connection.request(this, 24592, 1, "/buyer/user/savereceipt.do", params, "http://", true);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // A null header or a non-zero state only shows a toast and keeps the page open, so the
        // user can try again.
        if (headerModel == null) {
            MyToast.show(this, "获取网络数据失败");
            return;
        }

        if (headerModel.getState() != 0) {
            MyToast.show(this, headerModel.getMsg());
            return;
        }

        show(R.string.invoice_save_success, Toast.LENGTH_SHORT);
        Intent data = new Intent();
        // The caller gets back the same invoice object whose type and title were sent in the
        // request.
        data.putExtra(INVOICE_KEY, invoice);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        VolleyErrorUtil.showError(this, error);
    }
}
