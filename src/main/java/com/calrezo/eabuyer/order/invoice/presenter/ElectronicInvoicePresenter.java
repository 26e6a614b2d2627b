/*
 * On attach it sends one login-wrapped request with the order number from the screen parameters.
 * onSuccess and onFailure then hide the progress bar and hand the stored ReceiptInfoEntity to the
 * view. onSave reuses that entity to pick a picture URL, downloads and decodes the picture on the
 * io scheduler, inserts it into MediaStore and reports the result on the main thread. The entity
 * field is the only state the load and save paths share, so saving before a successful load shows
 * the no-picture message.
 */
package com.calrezo.eabuyer.order.invoice.presenter;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;
import com.calrezo.eabuyer.order.invoice.view.IElectronicInvoiceView;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.model.RequestModel;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Electronic invoice of one order (target_param {"ordersn": ...}): loads the order's receipt, whose
 * isViewBillDetail says what the screen shows and whose share infos carry the plus ("正蓝") and
 * minus ("负橙") invoice pictures, and saves the chosen picture to the phone's album.
 * The code names no endpoint for this screen: INVOICE_PATH is a guess.
 */
public class ElectronicInvoicePresenter extends Presenter<IElectronicInvoiceView> implements HttpConnectionCallBack {

    /** A guess: the code never names this path. */
    private static final String INVOICE_PATH = "/buyer/order/electronicinvoice.do";
    private static final int REQUEST_INVOICE = 3161;

    /**
     * Set only by a successful response. After a failure it keeps null or the previous result, and
     * both callbacks pass it to the view as it is.
     */
    private ReceiptInfoEntity entity;

    @Override
    protected void onAttachView(IElectronicInvoiceView view) {
        super.onAttachView(view);
        JSONObject param = getParamEntityJsonString(JSONObject.class);
        Map<String, String> map = new HashMap<>();
        // A missing parameter object sends an empty order number instead of failing here, and
        // optString gives "" for a missing key.
        map.put("ordersn", param == null ? "" : param.optString("ordersn"));
        view.showNetProgressBar(true);
        HttpConnection connection = new HttpConnection(this, new HttpRequestModel(REQUEST_INVOICE));
        LoginCenter.INSTANCE.requestWithLogin(connection, new RequestModel(REQUEST_INVOICE, 1, INVOICE_PATH, map));
    }

    @Override
    public void onSuccess(int requestCode, JSONObject data, HeaderModel headerModel, HttpRequestModel model) {
        IElectronicInvoiceView view = getView();
        if (view == null) {
            return;
        }
        view.showNetProgressBar(false);
        // Only state 0 with a body counts as success. Any other state shows the server message and
        // keeps the old entity.
        if (headerModel.getState() == 0 && data != null) {
            entity = JsonUtils.parseJson(data.toString(), ReceiptInfoEntity.class);
        } else {
            view.showMsg(headerModel.getMsg());
        }
        // Reached on both branches, so the view redraws even when entity is still null.
        view.fillLeftData(entity);
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel model) {
        IElectronicInvoiceView view = getView();
        if (view != null) {
            view.showNetProgressBar(false);
            view.fillLeftData(entity);
        }
    }

    /** Saves the picture of the shown invoice (left = plus, right = minus) to the album. */
    public void onSave(boolean isLeftShow) {
        final IElectronicInvoiceView view = getView();
        // isLeftShow true picks the invoice info and false the minus-invoice info; a null entity
        // gives no info.
        ShareInfo info = entity == null ? null : isLeftShow ? entity.getInvoiceShareInfo() : entity.getMinusInvoiceShareInfo();
        if (view == null || info == null || TextUtils.isEmpty(info.getImgUrl())) {
            if (view != null) {
                view.showMsg("暂无发票图片");
            }
            return;
        }
        final String url = info.getImgUrl();
        // An empty share title falls back to a default name, used as both the title and the
        // description of the album entry.
        final String title = TextUtils.isEmpty(info.getTitle()) ? "电子发票" : info.getTitle();
        // The resolver is taken here, on the calling thread, so the background callable doesn't
        // need the presenter's context.
        final ContentResolver resolver = getContext().getContentResolver();
        view.showNetProgressBar(true);
        Flowable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                String saved = MediaStore.Images.Media.insertImage(resolver, bitmap, title, title);
                // insertImage returns null when the album write fails; throwing sends that case to
                // the error callback.
                if (saved == null) {
                    throw new IllegalStateException("not saved");
                }
                return saved;
            } finally {
                // The connection is closed whether decoding and saving succeed or throw.
                connection.disconnect();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(saved -> {
            // The view is fetched again because it may have detached while the download ran.
            IElectronicInvoiceView current = getView();
            if (current != null) {
                current.showNetProgressBar(false);
                current.showMsg("已保存到相册");
            }
        }, e -> {
            IElectronicInvoiceView current = getView();
            if (current != null) {
                current.showNetProgressBar(false);
                current.showMsg("保存失败");
            }
        });
    }
}
