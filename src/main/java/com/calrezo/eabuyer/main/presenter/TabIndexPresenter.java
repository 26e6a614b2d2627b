/*
 * Drives the home tab: it sends coordinates to TabIndexModel, and when a TabIndexEntity is posted
 * on the default EventBus it parses the JSON result into a TabIndexViewModel, stores it, renders
 * it through the view and runs a pending one-shot forward callback. The stored view model later
 * decides which web page forwardToWebActivity opens. The other methods build router requests to
 * open the location, neighborhood and goods screens. A place picked in LocationActivity comes back
 * through onActivityResult and triggers a new index request for that point.
 */
package com.calrezo.eabuyer.main.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.goods.view.ui.activity.GoodsListResultActivity;
import com.calrezo.eabuyer.goods.view.ui.activity.TodayGoodGoodsActivity;
import com.calrezo.eabuyer.location.LocationActivity;
import com.calrezo.eabuyer.location.model.LocationLatLng;
import com.calrezo.eabuyer.main.model.TabIndexModel;
import com.calrezo.eabuyer.main.model.entity.TabIndexEntity;
import com.calrezo.eabuyer.main.model.viewmodel.CorporateLifeViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexViewModel;
import com.calrezo.eabuyer.main.view.interfaces.TabIndexView;
import com.calrezo.eabuyer.neighborhoodlife.activity.NeighborhoodActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabIndexPresenter extends Presenter<TabIndexView> {

    /**
     * One-shot callback that runs after the next non-empty index result has been rendered.
     */
    public interface OnForwardListener {
        void onForward();
    }

    private TabIndexModel tabIndexModel;
    /**
     * Last parsed index data, read by forwardToWebActivity; it stays null until the first
     * non-empty result arrives.
     */
    private TabIndexViewModel tabIndexViewModel;
    /**
     * Pending callback set only by the three-argument getIndex and cleared after it fires once.
     */
    private OnForwardListener onForwardListener;

    public TabIndexPresenter() {
        this.tabIndexModel = new TabIndexModel();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Subscribes this presenter to the default bus so onEvent receives TabIndexEntity posts;
        // the matching unregister is in onDetachView, so results posted after detaching are not
        // delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }

    public void getIndex(String lng, String lat) {
        // Leaves any pending onForwardListener in place, so a listener from an earlier call still
        // fires on this request's result.
        tabIndexModel.getIndex(lng, lat);
    }

    public void getIndex(String lng, String lat, OnForwardListener onForwardListener) {
        // Replaces any previous pending listener, so only the latest one runs.
        this.onForwardListener = onForwardListener;
        tabIndexModel.getIndex(lng, lat);
    }

    @Subscribe
    public void onEvent(TabIndexEntity entity) {
        if (entity != null) {
            String result = entity.getResult();
            if (!TextUtils.isEmpty(result)) {
                // Each non-empty result replaces the stored view model, so forwardToWebActivity
                // always acts on the most recent one.
                tabIndexViewModel = JsonUtils.parseJson(result, TabIndexViewModel.class);
                getView().renderTabIndexView(tabIndexViewModel);
                // The listener is nulled after one call: getIndex(lng, lat, l) followed by two
                // non-empty results runs l only on the first, while a null entity or an empty
                // result keeps it pending.
                if (onForwardListener != null) {
                    onForwardListener.onForward();
                    onForwardListener = null;
                }
            }
        }
    }

    public void forwardToLocationActivity() {
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(LocationActivity.class.getName())
                .requestCode(LocationActivity.REQUEST_CODE)
                .build();
        // The result comes back to onActivityResult, which checks resultCode rather than
        // requestCode.
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    public void forwardToWebActivity() {
        // A corporate-life entry whose isJoined equals "1" opens the fixed C_LIFE_INDEX page; any
        // other value, including null, falls through to the advert link below.
        if (tabIndexViewModel != null && tabIndexViewModel.getCorpLife() != null
                && TextUtils.equals(tabIndexViewModel.getCorpLife().getIsJoined(), "1")) {
            PageH5Request request = new PageH5Request.Builder()
                    .targetUrl(ConstantsUrl.C_LIFE_INDEX)
                    .build();
            BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), request);
        } else if (tabIndexViewModel != null) {
            //未加入公司
            CorporateLifeViewModel corpLife = tabIndexViewModel.getCorpLife();
            // corpLife, corpAd and targetConditon may each be null, and if any one is, no page
            // opens.
            if (corpLife != null) {
                TabIndexAdvertViewModel corpAd = corpLife.getCorpAd();
                if (corpAd != null) {
                    TargetCondition targetConditon = corpAd.getTargetConditon();
                    if (targetConditon != null) {
                        PageH5Request request = new PageH5Request.Builder()
                                .targetUrl(targetConditon.getTu())
                                .build();
                        // Opens the advert's target URL as given, through the helper call that
                        // skips the URL builder.
                        BuyerH5PageHelper.INSTANCES.openWebPageWithOutUrlBuilder(getContext(), request, false);
                    }
                }
            }
        }
    }

    public void forwardToNeighborhoodActivity() {
        Bundle bundle = new Bundle();
        // The neighborhood screen opens only from onLoginFinished, so it waits for the login flow;
        // the empty bundle carries no extra data and the returned user is not used.
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), bundle, new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .alias(NeighborhoodActivity.class.getName())
                        .build();
                RootComponentJumping.INSTANCES.onJump(getContext(), request);
            }
        });
    }

    public void forwardToTodayGoodGoodsActivity(Bundle paramBundle) {
        // The caller's bundle is passed through as the target screen's parameters.
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(TodayGoodGoodsActivity.class.getName())
                .paramBundle(paramBundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    public void forwardToGoodsListResultActivity(Bundle paramBundle) {
        // Same routing as forwardToTodayGoodGoodsActivity; only the target screen differs.
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(GoodsListResultActivity.class.getName())
                .paramBundle(paramBundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result whose code equals LocationActivity.RESULT_CODE is treated as a location pick,
        // whatever the request code.
        if (resultCode == LocationActivity.RESULT_CODE) {
            LocationLatLng latlng = (LocationLatLng) data.getSerializableExtra("LOCATION_LAT_LNG");
            if (latlng != null) {
                // Shows the picked place's text after a fixed label, then reloads the index for
                // its longitude and latitude; the two-argument getIndex keeps any pending forward
                // listener.
                getView().getAddress().setText("当前位置: " + latlng.getContent());
                getIndex(latlng.getLng(), latlng.getLat());
            }
        }
    }
}
