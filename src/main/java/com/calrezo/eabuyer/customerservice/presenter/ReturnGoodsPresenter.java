/*
 * Backs the return-goods application screen. On attach it reads ReturnGoodsTargetParamModel, wraps
 * it in a RetrunGoodsVM for the view, and creates a ReturnGoodsModel that is given this presenter.
 * Photo picking works as on the refund screen, with a cap of three. submit checks that a problem
 * description and at least one photo are present before handing everything to
 * ReturnGoodsModel.publishPost. showLoading, hideLoading, showDialog and goToSuccess are public so
 * other code can drive the view through this presenter.
 */
package com.calrezo.eabuyer.customerservice.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.collect.utils.CollectUtils;
import com.calrezo.eabuyer.customerservice.activity.ApplySuccessActivity;
import com.calrezo.eabuyer.customerservice.interfaces.IReturnGoodsView;
import com.calrezo.eabuyer.customerservice.model.ReturnGoodsModel;
import com.calrezo.eabuyer.customerservice.model.ReturnGoodsTargetParamModel;
import com.calrezo.eabuyer.customerservice.viewmodel.RetrunGoodsVM;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.photo.view.SelectPhotoActivity;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReturnGoodsPresenter extends Presenter<IReturnGoodsView> implements AdapterView.OnItemClickListener {
    private IReturnGoodsView iReturnGoodsView;
    private ReturnGoodsModel model;
    private RetrunGoodsVM returnGoodsVm;

    /**
     * The view holds this same list object, so additions are made in place and shown with
     * notifyUI.
     */
    private List<String> photoList;
    private static int REQUESTCODE = 0x03;
    private JSONObject object = null;
    private ReturnGoodsTargetParamModel targetParamModel;


    //参数
    private String ordersn;
    private String goodsId;
    private String goodsName;
    private String goodsCount;
    private String isReshipQuantity;
    private String explain;
    private String logoUrl;
    private String goodsPrice;
    private String type;
    private String postalordersn;
    private String specId;
    private String specName;
    @Override
    protected void onAttachView(IReturnGoodsView view) {
        super.onAttachView(view);
        iReturnGoodsView = view;
        photoList = new ArrayList<>();
        iReturnGoodsView.setGridViewData(photoList);
        // The model is built before initView and keeps a reference to this presenter.
        model = new ReturnGoodsModel(this);
        initView();
    }
    private void initView(){
        targetParamModel = getParamEntityJsonString(ReturnGoodsTargetParamModel.class);
        if (null != targetParamModel){
            ordersn = targetParamModel.getOrdersn();
            goodsId = targetParamModel.getGoodsId();
            goodsName = targetParamModel.getGoodsName();
            goodsCount = targetParamModel.getGoodsCount();
            isReshipQuantity = targetParamModel.getIsReshipQuantity();
            logoUrl = targetParamModel.getLogoUrl();
            goodsPrice = targetParamModel.getGoodsPrice();
            type = targetParamModel.getType();
            specId = targetParamModel.getSpecId();
            specName = targetParamModel.getSpecName();


            // postalordersn is filled only for type "customertype" and otherwise stays null, both
            // in the view model and in publishPost.
            if (TextUtils.equals(type,"customertype")){
                postalordersn = targetParamModel.getPostalordersn();
            }
            // When no parameter model is present, neither the view model nor the view callback is
            // produced.
            returnGoodsVm = new RetrunGoodsVM(targetParamModel,postalordersn);
            iReturnGoodsView.callBack(returnGoodsVm);
        }
    }
    public void submit( String goodsquantity){
        // The description is read from the view at the moment of submission.
        explain = iReturnGoodsView.getExplain();

        // Validation order: an empty description is reported first ("problem description cannot be
        // empty"), then a missing photo ("please choose at least one image"). Only when both pass
        // is publishPost called.
        if (TextUtils.isEmpty(explain)) {//"问题描述不能为空"
            showDialog("问题描述不能为空");
        } else if (null == photoList || photoList.size() == 0) {
            showDialog("请至少选择一张图片");
        } else {
            if(null != model){
                // The raw selected photo paths and the requested quantity are passed as they are.
                model.publishPost(ordersn,goodsId,specId,explain,postalordersn,goodsquantity,photoList);
            }
        }
    }

    /**
     * Unlike RefundPresenter, no param bundle is attached, so none of the orderSn, serviceSn or
     * where keys are sent.
     */
    public void goToSuccess(){
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(ApplySuccessActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
        iReturnGoodsView.finishView();
    }
    public void showLoading(){
        iReturnGoodsView.showLoading();
    }
    public void hideLoading(){
        iReturnGoodsView.hideLoading();
    }
    public void showDialog(final String msg){
        // getContext must be an Activity for this cast. runOnUiThread lets the dialog be requested
        // from a background thread.
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CollectUtils.showReturnGoodsDialog(getContext(),msg,null);
            }
        });

    }
    //gridView事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions past the last photo open the picker, with the remaining room out of three
        // as its limit.
        if (position > photoList.size() - 1) {
            Context context = getContext();
            if (context != null && context instanceof BaseCommonActivity) {
                BaseCommonActivity mActivity = (BaseCommonActivity) context;
                if (mActivity != null) {
                    Intent intent = new Intent(context, SelectPhotoActivity.class);
                    intent.putExtra("the_max_photos_that_you_can_select", 3 - photoList.size());
                    mActivity.startActivityForResult(intent, REQUESTCODE);
                }
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) && data != null) {
            List<PhotoViewObj> photoVOs =
                    (List<PhotoViewObj>) data.getSerializableExtra("return_data");
            if (photoVOs != null) {
                int size = photoVOs.size();
                for (int i = 0; i < size; i++) {
                    // Returned photos beyond the cap of three are dropped.
                    if (photoList != null && photoList.size() < 3) {
                        photoList.add(photoVOs.get(i).getPath());
                    }
                }
                if (iReturnGoodsView != null) {
                    iReturnGoodsView.notifyUI();
                }
            }
        }
    }
}
