/*
 * Presets the invoice form from the caller's bundle when the view attaches, then checks the form
 * in submit() and packs the choice into a result Intent. Choosing no invoice closes the screen at
 * once. A chosen invoice is sent to the server first, and the screen closes only when that request
 * succeeds. The view and the InvoiceViewObj are set in onAttachView, so submit() must not run
 * before the view is attached.
 */
package com.calrezo.eabuyer.order.invoice.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.order.common.ActivityUtil;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;
import com.calrezo.eabuyer.order.invoice.view.IInvoiceView;
import com.calrezo.eabuyer.order.invoice.view.InvoiceViewObj;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.ea.net.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.annotations.NonNull;

/**
 * Invoice form of the confirm-order screens. It opens with the caller's choice ("invoice_info"
 * and "receipt_info_entity") and hands the new choice back: "invoice_info", "invoice_content" as
 * "type#title" (1 personal, 2 company) and, for a company, "invoice_identify_number". A chosen
 * invoice is saved on the server first (/buyer/user/savereceipt.do), which later settlements
 * return as the order's receipt.
 */
public class InvoicePresenter extends Presenter<IInvoiceView> {

    /**
     * These keys are used both for the incoming bundle and for the result Intent. INVOICE_INFO is
     * read as a boolean on the way in and written as one on the way out.
     */
    public static final String INVOICE_INFO = "invoice_info";
    public static final String RECEIPT_INFO_ENTITY = "receipt_info_entity";
    public static final String INVOICE_CONTENT = "invoice_content";
    public static final String INVOICE_IDENTIFY_NUMBER = "invoice_identify_number";

    /**
     * submit() reads every value it needs from this field.
     */
    private IInvoiceView view;
    /**
     * Built once from the incoming entity; getViewObj returns this same instance.
     */
    private InvoiceViewObj viewObj;

    @Override
    protected void onAttachView(IInvoiceView invoiceView) {
        super.onAttachView(invoiceView);
        this.view = invoiceView;
        // These defaults apply when the screen opens without a bundle: no invoice and a null
        // entity, which InvoiceViewObj receives as it is.
        boolean withInvoice = false;
        ReceiptInfoEntity entity = null;
        Bundle bundle = getBundle();
        if (bundle != null) {
            withInvoice = bundle.getBoolean(INVOICE_INFO, false);
            // A missing key gives null here.
            entity = (ReceiptInfoEntity) bundle.getSerializable(RECEIPT_INFO_ENTITY);
        }
        viewObj = new InvoiceViewObj(entity);
        view.setWithInvoice(withInvoice);
        // The type toggle follows the entity, while the invoice switch follows the boolean extra,
        // so an entity sent with false still sets the type.
        view.setInvoiceType(viewObj.isPersonal);
        // The taxpayer number is filled in only for a company entity that has a number; otherwise
        // the field keeps whatever the layout gave it.
        if (!viewObj.isPersonal && viewObj.identifyNumber != null) {
            view.setInvoiceIdentifyNumber(viewObj.identifyNumber);
        }
    }

    public InvoiceViewObj getViewObj() {
        return viewObj;
    }

    /**
     * Without an invoice the choice goes straight back. With one, the title is required, and a
     * company title also needs the taxpayer number.
     */
    public void submit() {
        // The result is delivered only through finish, either at once or after the save succeeds.
        Intent intent = new Intent();
        if (!view.isWithInvoice()) {
            intent.putExtra(INVOICE_INFO, false);
            finish(intent);
            return;
        }
        boolean personal = view.isPersonal();
        String title = view.getInvoiceTitle();
        // An empty or null title stops here with a toast and no result. The message differs
        // between personal and company titles.
        if (TextUtils.isEmpty(title)) {
            MyToast.show(getContext(), personal ? "请填充发票抬头" : "请输入单位名称");
            return;
        }
        intent.putExtra(INVOICE_INFO, true);
        // For example, a company titled ABC gives "2#ABC" and a personal title Home gives
        // "1#Home". A title that contains '#' is passed through unchanged.
        intent.putExtra(INVOICE_CONTENT, (personal ? "1" : "2") + "#" + title);
        if (!personal) {
            String number = view.getInvoiceIdentifyNumber();
            // The content extra is already written at this point, but an empty number returns
            // before the Intent is used, so the half-filled Intent is dropped.
            if (TextUtils.isEmpty(number)) {
                MyToast.show(getContext(), "请输入纳税人识别号");
                return;
            }
            intent.putExtra(INVOICE_IDENTIFY_NUMBER, number);
        }
        // The number is read from the view again here; for a personal invoice, save ignores it.
        save(personal, title, view.getInvoiceIdentifyNumber(), intent);
    }

    /**
     * Builds the request form. A personal invoice sends type "1" and title; a company invoice
     * sends type "2", companyTitle and billcode.
     */
    private void save(boolean personal, String title, String number, final Intent intent) {
        Map<String, String> params = new HashMap<>();
        params.put("type", personal ? "1" : "2");
        params.put(personal ? "title" : "companyTitle", title);
        if (!personal) {
            params.put("billcode", number);
        }
        // The screen closes only from onNext. If the request fails, onNext is never called and the
        // form stays open.
        RetrofitSingleton.getInstance().getHttpApiService().saveInvoiceInfo(params)
                .compose(new DefaultTransformer<Object>())
                .compose(new BuyerCommonTransformer<Object>(view))
                .subscribe(new BuyerCommonSubscriber<Object>(view) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        super.onNext(o);
                        finish(intent);
                    }
                });
    }

    private void finish(Intent intent) {
        // If no activity comes back, no result is set and the screen stays open.
        BaseCommonActivity activity = ActivityUtil.getActivity(getContext());
        if (activity != null) {
            // RESULT_OK is set even when the user chose no invoice, so callers tell the two cases
            // apart by the INVOICE_INFO extra.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
