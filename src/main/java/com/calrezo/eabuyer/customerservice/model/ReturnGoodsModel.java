/*
 * Submits a return-goods request. publishPost stores the form fields, then compresses and uploads
 * the photos that were not uploaded before, and collects the returned material ids into one
 * comma-separated string. networkRequest then posts that string with the fields through
 * CustomerNetWork. Ids are cached per original photo path for the life of the instance, so a
 * repeated submission reuses earlier uploads. The presenter shows loading at the start, gets an
 * error dialog on upload failure, and moves to success only when the response carries both status
 * fields.
 */
package com.calrezo.eabuyer.customerservice.model;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.storage.storage.UploadManager;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.common.model.UploadFileSchema;
import com.calrezo.eabuyer.common.utils.ImageCompressUtil;
import com.calrezo.eabuyer.customerservice.network.CustomerNetWork;
import com.calrezo.eabuyer.customerservice.presenter.ReturnGoodsPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnGoodsModel {
    private ReturnGoodsPresenter presenter;

    private String ordersn;
    private String goodsid;
    private String specid;
    private String explain;
    private String postsaledsn;
    private String goodsquantity;

    /**
     * Compressed files to upload in the current submission; cleared by publishPost before each
     * run.
     */
    private List<String> compressedPaths = new ArrayList<>();

    /**
     * Cache from original photo path to the material id the server returned for it. It is never
     * cleared, so it spans every publishPost on this instance.
     */
    private Map<String, String> uploadedImgs;
    /**
     * Comma-separated material ids for the current submission. publishPost recreates it, so
     * networkRequest needs publishPost to have run first.
     */
    private StringBuffer sb;

    public ReturnGoodsModel(ReturnGoodsPresenter presenter) {
        this.presenter = presenter;
        uploadedImgs = new HashMap<>();
    }

    public void publishPost(String ordersn, String goodsid, String specid,
                            String explain, String postsaledsn, String goodsquantity, List<String> photoList) {
        this.ordersn = ordersn;
        this.goodsid = goodsid;
        this.specid = specid;
        this.explain = explain;
        this.postsaledsn = postsaledsn;
        this.goodsquantity = goodsquantity;
        sb = new StringBuffer();
        compressedPaths.clear();
        uploadImgs(photoList);
    }

    private void uploadImgs(List<String> photoList) {
        presenter.showLoading();
        if (photoList != null) {
            final List<String> newPaths = new ArrayList<>();
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                String inputPath = photoList.get(i);
                // A cached photo adds its stored id at once, so cached ids come before new ones:
                // photos [A,B,C] with B cached as 17, and A,C uploaded as 31,32, give "17,31,32".
                if (uploadedImgs.containsKey(inputPath)) {
                    sb.append(uploadedImgs.get(inputPath)).append(",");
                } else {
                    String outputPath = ImageCompressUtil.compress(photoList.get(i));
                    newPaths.add(inputPath);
                    compressedPaths.add(outputPath);
                }
            }

            if (compressedPaths != null && compressedPaths.size() > 0) {
                UploadManager manager = new UploadManager();
                manager.put(compressedPaths, null, new UploadManager.Callback() {
                    @Override
                    public void onFailure(String msg, String data) {
                        presenter.hideLoading();
                        presenter.showDialog(msg);
                    }

                    @Override
                    public void onResponse(String data) {
                        List<UploadFileSchema> list = JsonUtils.parseJsonList
                                (data, new TypeToken<List<UploadFileSchema>>() {
                                }.getType());
                        if (list != null) {
                            int size1 = list.size();
                            for (int j = 0; j < size1; j++) {
                                sb.append(list.get(j).getMaterialId()).append(",");
                                // Ids are paired with newPaths by position, which relies on the
                                // response keeping upload order; the bound check skips caching any
                                // extra entries.
                                if (j < newPaths.size()) {
                                    uploadedImgs.put(newPaths.get(j), String.valueOf(list.get(j).getMaterialId()));
                                }
                            }
                            networkRequest();
                        }
                    }
                });
            } else {
                // Nothing needs uploading, because every photo was cached or the list was empty,
                // so the request goes out with the ids collected so far.
                networkRequest();
            }
        }
    }

    //网络请求
    public void networkRequest() {
        // Drops the single trailing comma left by the append loops, e.g. "17,31," becomes "17,31";
        // an empty buffer passes through as an empty string.
        if (sb.toString().endsWith(",")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        CustomerNetWork.getInstance().getReTurnGoodsHelper(this.ordersn, this.goodsid, this.specid,
                this.explain, sb.toString(), this.postsaledsn, this.goodsquantity)
                .compose(new BuyerCommonTransformer<JSONObject>(presenter.getView()))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(presenter.getView()) {
                    @Override
                    public void onNext(@NonNull JSONObject value) {
                        presenter.hideLoading();
                        // getString throws JSONException when a key is missing, which skips
                        // goToSuccess and only prints the stack trace.
                        try {
                            // both status fields must be present
                            value.getString("postsaledStatus");
                            value.getString("postsaledStatusName");

                            presenter.goToSuccess();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Runs the base subscriber's error handling first, then clears the loading
                        // state shown when the upload began.
                        super.onError(errorCode, message);
                        presenter.hideLoading();
                    }
                });
    }
}
