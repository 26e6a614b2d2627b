/*
 * Drives the refund or return application form. It loads reason lists, collects up to three photo
 * paths and submits the form through ReturnTagModel, which calls back into this presenter for
 * loading state, reason lists, dialogs and the success jump. photoList is created on attach and
 * handed to the view, so the grid and this presenter share one list and notifyUI only redraws it.
 * setJsonData must run before submit, because submit reads the order and goods data from it. Photo
 * picking starts in onItemClick and comes back through onActivityResult.
 */
package com.calrezo.eabuyer.customerservice.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.collect.utils.CollectUtils;
import com.calrezo.eabuyer.customerservice.activity.ApplySuccessActivity;
import com.calrezo.eabuyer.customerservice.interfaces.IReturnTagFundView;
import com.calrezo.eabuyer.customerservice.model.ReturnGoodsTargetParamModelNew;
import com.calrezo.eabuyer.customerservice.model.ReturnTagModel;
import com.calrezo.eabuyer.customerservice.viewmodel.RetrunGoodsVM;
import com.calrezo.eabuyer.customerservice.viewmodel.ReturnTagVM;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.ReturnReasonEntity;
import com.calrezo.eacommonframework.photo.view.SelectPhotoActivity;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReturnTagPresenter extends Presenter<IReturnTagFundView> implements AdapterView.OnItemClickListener {
    private IReturnTagFundView iReturnGoodsView;
    private List<String> photoList;
    private final static int REQUESTCODE = 3;
    private JSONObject object = null;
    private ReturnTagModel model;
    private RetrunGoodsVM returnGoodsVm;
    private String voucher;
    private Bundle bundle;
    private ReturnGoodsTargetParamModelNew targetParamModel;
    private String maxGoodsRefund, perGoodsRefund, goodsDelivery, explain;
    /**
     * Built without an explicit Looper, the handler runs on the thread that created the presenter,
     * so showDialog posts here and the dialog is shown on that thread whichever thread calls
     * showDialog. Only what == 1 is acted on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                CollectUtils.showReturnGoodsDialog(getContext(), msg.getData().getString("text"), null);
            }
            return true;
        }
    });

    @Override
    protected void onAttachView(IReturnTagFundView view) {
        super.onAttachView(view);
        iReturnGoodsView = view;
        // Must exist before the view binds it, since the view keeps this same instance.
        photoList = new ArrayList<>();
        iReturnGoodsView.setGridViewData(photoList);
        model = new ReturnTagModel(this);
    }

    public void setJsonData(ReturnGoodsTargetParamModelNew targetParamModel) {
        this.targetParamModel = targetParamModel;
    }

    /**
     * Each request creates a new model, which then becomes the one submit uses; this and
     * refundGoodsList differ only in the code passed to refundCauseList.
     */
    public void refundFundList() {
        model = new ReturnTagModel(this);
        model.refundCauseList("2");
    }

    public void refundGoodsList() {//退货
        model = new ReturnTagModel(this);
        model.refundCauseList("3");
    }

    public void submit(String returntype, String goodsstatus, String reasonStr, String reasonState, String reasonMoneyStr) {
        explain = iReturnGoodsView.getExplain();
        // A returntype of "0" needs at least one photo; other types may submit with none.
        if (TextUtils.equals(returntype, "0")) {
            if (photoList == null || photoList.size() == 0) {
                iReturnGoodsView.returnToast("请至少上传一张商品照片");
                return;
            }
        }
        if (model != null) {
            // Only the first goods entry is sent, so the goods list must hold at least one item.
            String ordersn = targetParamModel.getOrdersn();//订单号
            String goodsId = targetParamModel.getGoodsList().get(0).getGoodsId();//商品id
            String specId = targetParamModel.getGoodsList().get(0).getSpecId();//商品sepcid
            String postalordersn = targetParamModel.getPostalordersn();//物流单号
            String combineInfoId = targetParamModel.getCombineInfoId();
            ReturnTagVM returnTagVM = new ReturnTagVM(ordersn, goodsId, specId, explain, photoList, postalordersn, reasonState, reasonStr, returntype, goodsstatus, reasonMoneyStr, combineInfoId);
            model.publishPost(returnTagVM);
        }

    }

    public void callRefundcauselist(List<ReturnReasonEntity> listVM) {

        iReturnGoodsView.callRefundcauselist(listVM);
    }

    public void goToSuccess(String orderSn, String serviceSn) {//跳转成功页面
        // Overwrites the bundle field on each call; where_key is always "2" from here.
        bundle = new Bundle();
        bundle.putString("orderSn_key", orderSn);
        bundle.putString("serviceSn_key", serviceSn);
        bundle.putString("where_key", "2");
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(ApplySuccessActivity.class.getName()).
                paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    public void showLoading() {
        iReturnGoodsView.showLoading();
    }

    public void hideLoading() {
        iReturnGoodsView.hideLoading();
    }

    public void showDialog(String msg) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("text", msg);
        message.setData(bundle);
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the last photo belong to the add cell; tapping an existing photo does
        // nothing.
        if (position > photoList.size() - 1) {//点击方法是点击加图片的按钮后的操作
            // getView is expected to be a Fragment so that the picker result is delivered to that
            // fragment.
            Fragment context = (Fragment) getView();
            if (context != null) {
                Intent intent = new Intent(context.getContext(), SelectPhotoActivity.class);
                // Limits the picker to the free slots, e.g. with two photos stored it allows 3 - 2
                // = 1 more.
                intent.putExtra("the_max_photos_that_you_can_select", 3 - photoList.size());
                context.startActivityForResult(intent, REQUESTCODE);//跳转到选择图片界面
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picker returns PhotoViewObj items under return_data, and only their paths
                // are stored.
                List<PhotoViewObj> list = (List) data.getSerializableExtra("return_data");
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        //最多选择三张图片
                        if (photoList != null && photoList.size() < 3) {
                            photoList.add(list.get(i).getPath());
                        }
                    }
                    if (iReturnGoodsView != null) {
                        iReturnGoodsView.notifyUI();
                    }
                }
            }
        }
    }
}
