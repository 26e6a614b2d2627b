/*
 * Drives the package list screen. On attach it reads the shop, goods and activity ids from the
 * activity's intent and loads the list. updataSuitList reloads the list with the given goods and
 * spec parameters, and checkOrder settles the chosen goods after login. Every request is composed
 * with BuyerCommonTransformer and consumed by a BuyerCommonSubscriber tied to the view, and
 * results reach the ISuitListActivityView callbacks only while mView is non-null. A successful
 * settlement opens the confirm order screen, while three specific error codes open the person
 * certification screen instead.
 */
package com.calrezo.eabuyer.suit.present;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrezo.eabuyer.goodsdetail.model.repository.SelfGoodsSettleModel;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.person.view.ui.PersonCertificationActivity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.suit.activity.SuitListActivity;
import com.calrezo.eabuyer.suit.model.SuitListModel;
import com.calrezo.eabuyer.suit.view.ISuitListActivityView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

public class SuitListActivityPresent extends BuyerCommonPresenter<ISuitListActivityView> {

    @Override
    protected void onAttachView(ISuitListActivityView mView) {
        super.onAttachView(mView);
        // Casts the view to SuitListActivity to reach its intent, so this presenter can only be
        // attached to that activity.
        Intent intent = ((SuitListActivity)mView).getIntent();
        // Each id falls back to an empty string when its key is absent, but the extras bundle
        // itself must be present.
        String shopID = intent.getExtras().getString("shopid", "");
        String goodsID = intent.getExtras().getString("goodsid", "");
        String activityId = intent.getExtras().getString("activityid", "");
        // Loads only when both the shop and goods ids are present. An empty activity id is
        // allowed, and SuitListModel then omits it from the request.
        if(!TextUtils.isEmpty(shopID) && !TextUtils.isEmpty(goodsID)){
            getSuitList(shopID,goodsID,activityId);
        }
    }


    public void getSuitList(String shopID, String goodsID, String activityId) {
        SuitListModel.getSuitList(shopID,goodsID,activityId).compose(new BuyerCommonTransformer<SuitListModel>(mView))
                .subscribe(new BuyerCommonSubscriber<SuitListModel>(mView) {
                    @Override
                    public void onNext(SuitListModel value) {
                        super.onNext(value);
                        // mView is checked when the response arrives, so if the view is null by
                        // then, it receives nothing.
                        if(SuitListActivityPresent.this.mView != null){
                            SuitListActivityPresent.this.mView.loadDataSuccess(value);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if(SuitListActivityPresent.this.mView != null){
                            SuitListActivityPresent.this.mView.loadDataError();
                        }
                    }
                });
    }

    /**
     * Adds each parameter only when it is non-empty, so the request carries just the keys
     * supplied. For example, if only goodsid and specid are set, the map holds those two entries.
     * The combineInfoId key is camelCase, while the other keys are lowercase.
     */
    public void updataSuitList(String goodsid, String specid, String activityid,String refertogoodsid, String refertospecid, String combineInfoId){
        Map<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(goodsid)){
            params.put("goodsid",goodsid);
        }
        if(!TextUtils.isEmpty(specid)){
            params.put("specid",specid);
        }
        if(!TextUtils.isEmpty(activityid)){
            params.put("activityid",activityid);
        }
        if(!TextUtils.isEmpty(refertogoodsid)){
            params.put("refertogoodsid",refertogoodsid);
        }
        if(!TextUtils.isEmpty(refertospecid)){
            params.put("refertospecid",refertospecid);
        }
        if(!TextUtils.isEmpty(combineInfoId)){
            params.put("combineInfoId",combineInfoId);
        }
        // The result goes to updateSuccess or updateError rather than to the initial-load
        // callbacks, so the view can tell the two apart.
        SuitListModel.updateSuitList(params).compose(new BuyerCommonTransformer<SuitListModel>(mView))
                .subscribe(new BuyerCommonSubscriber<SuitListModel>(mView) {
                    @Override
                    public void onNext(SuitListModel value) {
                        super.onNext(value);
                        if(SuitListActivityPresent.this.mView != null){
                            SuitListActivityPresent.this.mView.updateSuccess(value);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if(SuitListActivityPresent.this.mView != null){
                            SuitListActivityPresent.this.mView.updateError();
                        }
                    }
                });
    }



    /**
     * Settlement runs only inside the login callback, so LoginCenter first makes sure a user is
     * logged in. goodsList and combineInfoId are reused afterwards to build the confirm order
     * request.
     */
    public void checkOrder(final String goodsList, final String settletype, final String combineInfoId) {
        // Created once per call and captured by the anonymous listener below.
        final SelfGoodsSettleModel mSelfGoodsSettleModel = new SelfGoodsSettleModel();
        LoginCenter.INSTANCE.forwardWithLogin(mContext, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                mSelfGoodsSettleModel.settle(goodsList, settletype,combineInfoId)
                        .compose(new BuyerCommonTransformer<SettleResultEntity>(mView))
                        .subscribe(new BuyerCommonSubscriber<SettleResultEntity>(mView) {
                            @Override
                            public void onNext(@NonNull SettleResultEntity settleResultEntity) {
                                super.onNext(settleResultEntity);
                                //发起结算
                                forwardConfirmOrder(goodsList,combineInfoId);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                // Only codes 3829010, 3829011 and 3829012 redirect to
                                // certification, and the code is passed along. Any other error
                                // gets only the base subscriber's handling.
                                if (code == 3829010 || code == 3829011 || code == 3829012)  forwardPersonCertification(code);
                            }
                        });
            }
        });
    }


    /**
     * Passes the error code as text under error_code_key to PersonCertificationActivity.
     */
    private void forwardPersonCertification(int state) {
        Bundle bundle = new Bundle();
        bundle.putString("error_code_key",String.valueOf(state));
        forward(PersonCertificationActivity.class.getName(),bundle);
    }



    private void forwardConfirmOrder(String goodsList, String combineInfoId) {
        // Only goodsList varies; the other three constructor arguments are fixed, and
        // combineInfoId is set separately.
        PlatformSettleRequest settleRequest = new PlatformSettleRequest(goodsList,"","1","");
        settleRequest.setCombineInfoId(combineInfoId);
        Bundle mBundle = new Bundle();
        // The request is sent to ConfirmOrderActivity as a Serializable under the key schema.
        mBundle.putSerializable("schema", settleRequest);
        forward(ConfirmOrderActivity.class.getName(), mBundle);
    }
}
