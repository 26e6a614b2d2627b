/*
 * Backs the refund application screen. On attach it reads ReFunTargetParamModel from the page
 * parameters and pushes the amounts to the view. networkRequest loads refund reasons of type "1"
 * into listVM. The user picks up to three photos through SelectPhotoActivity. Submission is a
 * chain: goToNext stores the reason fields, uploadImgs compresses and uploads the photos, the
 * upload callback gathers material ids into sb, applyForRefund posts the request, and goToSuccess
 * opens ApplySuccessActivity and closes this screen.
 */
package com.calrezo.eabuyer.customerservice.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.storage.storage.UploadManager;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.collect.utils.CollectUtils;
import com.calrezo.eabuyer.common.model.UploadFileSchema;
import com.calrezo.eabuyer.common.utils.ImageCompressUtil;
import com.calrezo.eabuyer.customerservice.activity.ApplySuccessActivity;
import com.calrezo.eabuyer.customerservice.interfaces.IRefundView;
import com.calrezo.eabuyer.customerservice.model.ReFunTargetParamModel;
import com.calrezo.eabuyer.customerservice.model.ReFundListModel;
import com.calrezo.eabuyer.customerservice.model.ReFundModel;
import com.calrezo.eabuyer.customerservice.network.CustomerNetWork;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.ReturnReasonEntity;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.photo.view.SelectPhotoActivity;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundPresenter extends Presenter<IRefundView> implements AdapterView.OnItemClickListener {
    private IRefundView iRefundView;
    /**
     * Request code 3 links startActivityForResult in onItemClick to the check in onActivityResult.
     */
    private static int REQUESTCODE = 0x03;
    private Bundle bundle;
    private ReFunTargetParamModel model;

    /**
     * Reason entries are only ever appended here, never cleared, and the view gets this same list
     * object.
     */
    private List<ReturnReasonEntity> listVM = new ArrayList<>();//listview数据源

    /**
     * The view holds this same list object, so photos are added to it in place and the grid is
     * refreshed with notifyUI.
     */
    private List<String> photoList; //gridView数据源

    private List<String> compressedPaths = new ArrayList<>();//待上传的压缩图片路径

    //参数

    private String totalAmount;
    private String deliveryFee;
    private String type;
    private String ordersn;
    private String postsaledsn;
    private String reasonid;
    private String memo;
    private String reason;
    /**
     * Collects uploaded material ids as "id," pieces. A new buffer is made on every goToNext so
     * ids from an earlier attempt are not sent again.
     */
    private StringBuffer sb;
    /**
     * Maps each original photo path to its compressed path and is kept across submissions.
     */
    private Map<String, String> uploadedImgs = new HashMap<>();
    @Override
    protected void onAttachView(IRefundView view) {
        super.onAttachView(view);
        iRefundView = view;
        // The list is created before it is given to the view, so later additions show up in the
        // grid.
        photoList = new ArrayList<>();
        iRefundView.setGridViewData(photoList);
        initView();
    }
    private void initView(){

        model = getParamEntityJsonString(ReFunTargetParamModel.class);
        if (null != model){
            ordersn = model.getOrdersn();
            totalAmount = model.getTotalAmount();
            deliveryFee = model.getDeliveryFee();
            type = model.getType();
            // postsaledsn is set only for type "customertype". Otherwise it stays null and
            // getReFundHelper leaves the postsaledsn field out.
            if (TextUtils.equals(type,"customertype")){
                postsaledsn = model.getPostalordersn();
            }
            // The first callback passes the still-empty reason list, so the amounts can show
            // before the reasons arrive.
            iRefundView.callBack(listVM,totalAmount,deliveryFee);
        }
    }
    //网络请求
    public void networkRequest(){
        iRefundView.showLoading();
        CustomerNetWork.getReasonListHelperOne()
                .compose(new BuyerCommonTransformer<ReFundListModel>(iRefundView))
                .subscribe(new BuyerCommonSubscriber<ReFundListModel>(iRefundView) {
                    @Override
                    public void onNext(@NonNull ReFundListModel reFundListModel) {
                        iRefundView.hideLoading();
                        List<ReFundModel> listM = reFundListModel.getList();

                        // When the response carries no list, loading is hidden but the view gets
                        // no new callback.
                        if (null != listM){
                            for (int i = 0; i<listM.size();i++){
                                ReFundModel model = listM.get(i);
                                ReturnReasonEntity vm = new ReturnReasonEntity();
                                // The server id becomes the reason id and the caption becomes the
                                // shown name.
                                vm.setReasonId(model.getId());
                                vm.setReasonName(model.getCaption());
                                listVM.add(vm);
                            }

                            iRefundView.callBack(listVM,totalAmount,deliveryFee);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        iRefundView.hideLoading();
                    }
                });
    }
    //申请退款
    public void goToNext( String reasonid, String reason,String memo){
        this.reasonid = reasonid;
        this.reason = reason;
        this.memo = memo;

        sb = new StringBuffer();
        // Cleared so that paths from a previous submission are not uploaded again.
        compressedPaths.clear();
        uploadImgs(photoList);

    }

    private void applyForRefund(){

        // The upload loop leaves a trailing comma, for example "11,12," becomes "11,12". With no
        // photos sb stays empty, so picids is omitted.
        if (sb.toString().endsWith(",")) {//去除最后一个逗号
            sb.deleteCharAt(sb.length() - 1);
        }
        // The reason argument fills the remark parameter, which is sent as "reason", and memo is
        // sent as "memo".
        CustomerNetWork.getReFundHelper(ordersn,reasonid,memo,postsaledsn,reason,sb.toString())
                .compose(new BuyerCommonTransformer<JSONObject>(iRefundView))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(iRefundView) {
                    @Override
                    public void onNext(@NonNull JSONObject object) {
                        try{
                            // getString throws JSONException for any missing key. The catch below
                            // then only prints it, so no navigation happens.
                            String postsaledStatus = object.getString("postsaledStatus");
                            String postsaledStatusName = object.getString("postsaledStatusName");
                            String orderSn = object.getString("orderSn");
                            String serviceSn = object.getString("serviceSn");
                            Logger.e("TAG"+serviceSn);

                            // Only orderSn and serviceSn are carried on to the success screen.
                            goToSuccess(orderSn,serviceSn);


                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        iRefundView.hideLoading();
                    }
                });
    }
    //提交成功跳转
    private void goToSuccess(String orderSn,String serviceSn){
        // These keys and the where value "1" are what ApplySuccessPresenter.initView reads.
        bundle = new Bundle();
        bundle.putString("orderSn_key",orderSn);
        bundle.putString("serviceSn_key",serviceSn);
        bundle.putString("where_key", "1");
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(ApplySuccessActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
        // The refund screen finishes after the success screen has been requested.
        iRefundView.finishView();
    }
    private void uploadImgs(List<String> maps) {
        // Loading is hidden again by the upload failure callback or by applyForRefund's onError.
        iRefundView.showLoading();
        if (maps != null) {
            int size = maps.size();
            for (int i = 0; i < size; i++) {
                String imgKey = maps.get(i);
                // The compressed copy, not the original, is what gets uploaded.
                String compress = ImageCompressUtil.compress(maps.get(i));
                uploadedImgs.put(maps.get(i), compress);
                compressedPaths.add(compress);
            }
            // With no photos selected, the refund is submitted at once without an upload.
            if (compressedPaths == null || compressedPaths.size() <= 0) {
                applyForRefund();

            } else {
                UploadManager uploadImgs = new UploadManager();
                // All compressed files go up in a single UploadManager call.
                uploadImgs.put(compressedPaths, null, new UploadManager.Callback() {
                    @Override
                    public void onFailure(String errorMsg, String data) {
                        iRefundView.hideLoading();
                        showImageErrorDialog(errorMsg);
                    }

                    @Override
                    public void onResponse(String result) {
                        // The response is parsed as a list of UploadFileSchema. Each materialId is
                        // appended followed by a comma.
                        List<UploadFileSchema> uploadFileSchemaList = (List) JsonUtils.parseJsonList(result,
                                new TypeToken<List<UploadFileSchema>>() {
                                }.getType());
                        // If parsing yields null, applyForRefund is not called and nothing is
                        // submitted.
                        if (uploadFileSchemaList != null) {
                            int size = uploadFileSchemaList.size();
                            for (int i = 0; i < size; i++) {
                                sb.append(uploadFileSchemaList.get(i).getMaterialId());
                                sb.append(",");
                            }
                           applyForRefund();

                        }
                    }
                });
            }


        }
    }


    //gridView事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions past the last photo open the picker; clicking an existing photo does
        // nothing here.
        if (position > photoList.size() - 1) {
            Context context = getContext();
            if (context != null && context instanceof BaseCommonActivity) {
                BaseCommonActivity mActivity = (BaseCommonActivity) context;
                if (mActivity != null) {
                    Intent intent = new Intent(context, SelectPhotoActivity.class);
                    // The picker limit is the remaining room out of three, for example two photos
                    // held allows one more.
                    intent.putExtra("the_max_photos_that_you_can_select", 3 - photoList.size());
                    mActivity.startActivityForResult(intent, REQUESTCODE);
                }
            }
        }
    }
    //mPresenter的回调方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected photos come back as a serializable list of PhotoViewObj under
        // "return_data".
        if ((requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) && data != null) {
            List<PhotoViewObj> photoVOs =
                    (List<PhotoViewObj>) data.getSerializableExtra("return_data");
            if (photoVOs != null) {
                int size = photoVOs.size();
                for (int i = 0; i < size; i++) {
                    // Photos beyond three are dropped. For example, with two held and two
                    // returned, only the first returned path is added.
                    if (photoList != null && photoList.size() < 3) {
                        photoList.add(photoVOs.get(i).getPath());
                    }
                }
                if (iRefundView != null) {
                    iRefundView.notifyUI();
                }
            }
        }
    }
    public void showImageErrorDialog(String msg){
        // Shows the upload error message in the shared return-goods dialog.
        CollectUtils.showReturnGoodsDialog(getContext(),msg,null);
    }
}
