/*
 * Submits a return request described by a ReturnTagVM and loads the return reasons for a return
 * type. publishPost compresses every picture in the view model's picids and uploads them all
 * through UploadManager. It joins the returned material ids with commas and sends them, with the
 * view model's fields, through networkRequest. Uploads are redone on every submission.
 * refundCauseList picks one of two reason endpoints and converts the reply into ReturnReasonEntity
 * items. The presenter drives loading, the error dialog and success navigation, and receives the
 * order and service numbers from the response.
 */
package com.calrezo.eabuyer.customerservice.model;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.storage.storage.UploadManager;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.common.model.UploadFileSchema;
import com.calrezo.eabuyer.common.utils.ImageCompressUtil;
import com.calrezo.eabuyer.customerservice.network.CustomerNetWork;
import com.calrezo.eabuyer.customerservice.presenter.ReturnTagPresenter;
import com.calrezo.eabuyer.customerservice.viewmodel.ReturnTagVM;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.ReturnReasonEntity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnTagModel {
    private ReturnTagPresenter presenter;

    //传入值
    private ReturnTagVM returnTagVM;

    //传出值
    private List<ReturnReasonEntity> listVM;

    private List<String> compressedPaths = new ArrayList<>();

    /**
     * Maps each original picture path to its compressed output path; entries build up across
     * submissions.
     */
    private Map<String, String> uploadedImgs;
    /**
     * Comma-separated material ids for the current submission, recreated in publishPost.
     */
    private StringBuffer sb;

    public ReturnTagModel(ReturnTagPresenter presenter) {
        this.presenter = presenter;
        uploadedImgs = new HashMap<>();
    }

    //图片上传
    public void publishPost(final ReturnTagVM returnTagVM) {
        this.returnTagVM = returnTagVM;

        sb = new StringBuffer();
        compressedPaths.clear();
        // returnTagVM must be non-null, since it is dereferenced here and again in networkRequest.
        uploadImgs(returnTagVM.getPicids());
    }

    private void uploadImgs(List<String> photoList) {
        presenter.showLoading();
        if (photoList != null) {
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                final String inputPath = photoList.get(i);
                // Every picture is compressed and queued again, even one sent in an earlier
                // submission on this instance.
                String outputPath = ImageCompressUtil.compress(photoList.get(i));
                uploadedImgs.put(photoList.get(i), outputPath);
                compressedPaths.add(outputPath);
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
                                // Ids are appended in response order: uploading [A,B] that returns
                                // ids 5 and 9 yields "5,9," before trimming.
                                sb.append(list.get(j).getMaterialId()).append(",");
                            }
                            networkRequest();
                        }
                    }
                });
            } else {
                // An empty picids list skips the upload and submits with no picture ids.
                networkRequest();
            }
        }
    }

    //网络请求
    public void networkRequest() {
        // Removes the one trailing comma, so "5,9," becomes "5,9"; an empty buffer stays empty.
        if (sb.toString().endsWith(",") ) {
            sb.deleteCharAt(sb.length() - 1);
        }

        // Argument order matters. memo goes where ReturnGoodsModel passes explain, and the joined
        // ids follow it. Then come postsaledsn, reasonid, reason, returntype, goodsstatus,
        // applyamount and combineInfoId, in that order.
        CustomerNetWork.getReTurnGoodsHelper(returnTagVM.getOrdersn(),
                returnTagVM.getGoodsid(), returnTagVM.getSpecid()
                , returnTagVM.getMemo(), sb.toString(),
                returnTagVM.getPostsaledsn(),
                returnTagVM.getReasonid(),
                returnTagVM.getReason(),
                returnTagVM.getReturntype(),
                returnTagVM.getGoodsstatus(),
                returnTagVM.getApplyamount(),
                returnTagVM.getCombineInfoId())
                .compose(new BuyerCommonTransformer<JSONObject>(presenter.getView()))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(presenter.getView()) {
                    @Override
                    public void onNext(@NonNull JSONObject value) {
                        presenter.hideLoading();
                        // Each getString throws JSONException on a missing key, so goToSuccess
                        // runs only when all four keys are present; otherwise only the stack trace
                        // is printed.
                        try {
                            // both status fields must be present
                            value.getString("postsaledStatus");
                            value.getString("postsaledStatusName");
                            String orderSn = value.getString("orderSn");
                            String serviceSn = value.getString("serviceSn");
                            Logger.e("TAG" + serviceSn);
                            presenter.goToSuccess(orderSn, serviceSn);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        presenter.hideLoading();
                    }
                });
    }

    //退货原因列表
    public void refundCauseList(String returnType) {
        // TextUtils.equals accepts null, so null or any value other than "2" or "3" sends no
        // request and delivers no list.
        if (TextUtils.equals(returnType, "2")) {
            CustomerNetWork.getReasonListHelperTwo()
                    .compose(new BuyerCommonTransformer<ReFundListModel>(presenter.getView()))
                    .subscribe(new BuyerCommonSubscriber<ReFundListModel>(presenter.getView()) {
                        @Override
                        public void onNext(@NonNull ReFundListModel value) {
                            // Both branches share one conversion, so the presenter receives the
                            // same entity type whichever endpoint answered.
                            unifiedPprocessingMethod(value);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            super.onError(errorCode, message);
                            // Clears loading after the base handler reports the failure, matching
                            // the "2" branch.
                            presenter.hideLoading();
                        }
                    });
        } else if (TextUtils.equals(returnType, "3")) {
            CustomerNetWork.getReasonListHelperThree()
                    .compose(new BuyerCommonTransformer<ReFundListModel>(presenter.getView()))
                    .subscribe(new BuyerCommonSubscriber<ReFundListModel>(presenter.getView()) {
                        @Override
                        public void onNext(@NonNull ReFundListModel value) {
                            unifiedPprocessingMethod(value);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            super.onError(errorCode, message);
                            presenter.hideLoading();
                        }
                    });
        }
    }

    /**
     * 统一处理
     *
     * @param value 后台数据
     */
    private void unifiedPprocessingMethod(ReFundListModel value) {
        // Loading is hidden before the null check, so a response without a list clears it but
        // delivers nothing to the presenter.
        presenter.hideLoading();
        List<ReFundModel> list = value.getList();
        if (list != null) {
            listVM = new ArrayList<>();
            // Copies id to reasonId and caption to reasonName one for one, keeping server order;
            // an empty list still reaches the presenter as an empty result.
            for (int i = 0; i < list.size(); i++) {
                ReFundModel reFundModel = list.get(i);

                ReturnReasonEntity reasonEntity = new ReturnReasonEntity();
                reasonEntity.setReasonId(reFundModel.getId());
                reasonEntity.setReasonName(reFundModel.getCaption());
                listVM.add(reasonEntity);
            }
            presenter.callRefundcauselist(listVM);
        }
    }
}
