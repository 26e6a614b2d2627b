/*
 * Drives the screen shown after an after-sale application succeeds. On attach it reads the order
 * number, service number and a "where" marker from the page bundle and sets the title from that
 * marker. The navigation methods then open the after-sale detail web page, the order detail web
 * page, or a tab of MainActivity. Each of them overwrites the shared bundle field with a new
 * Bundle, so it no longer holds the incoming data.
 */
package com.calrezo.eabuyer.customerservice.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.customerservice.interfaces.IApplySuccessView;
import com.calrezo.eabuyer.customerservice.interfaces.IFinishViewEventBus;
import com.calrezo.eabuyer.customerservice.network.CustomerNetWork;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eacommonframework.common.base.WebActivity;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import org.greenrobot.eventbus.EventBus;

public class ApplySuccessPresenter extends Presenter<IApplySuccessView> {
    private IApplySuccessView iApplySuccessView;
    private Bundle bundle;
    private String orderSn;
    private String serviceSn;
    private String where;

    @Override
    protected void onAttachView(IApplySuccessView view) {
        super.onAttachView(view);
        iApplySuccessView = view;
        initView();
    }
    /**
     * The keys must match the sender. RefundPresenter.goToSuccess puts all three, with where set
     * to "1".
     */
    private void initView(){
        bundle = getBundle();
        orderSn = bundle.getString("orderSn_key");
        serviceSn = bundle.getString("serviceSn_key");
        where = bundle.getString("where_key");
        iApplySuccessView.changeTitle(where);
    }

    public void goToCustomer() {//售后详情
        bundle = new Bundle();
        // Example: serviceSn "S1" and where "1" give
        // "postorder-detail.html?postsaledsn=S1&type=1", which is then prefixed with the WAP host.
        bundle.putString("url",CustomerNetWork.webUrl(CustomerNetWork.Path.PATH_WEB_CUSTOMER_SERVICE_DELAIL + "postsaledsn=" + serviceSn + "&type=" + where));
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(WebActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(),request);
    }

    public void goToMain() {
        bundle = new Bundle();
        // Tab index 0 of MainActivity; goToPersonal asks for index 3 instead.
        bundle.putInt("jump.main.tab",0);
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(MainActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(),request);
        // This screen is closed only after the jump request has been issued.
        iApplySuccessView.finishView();
    }
    public void goToOrder(){
        // Before the order page opens, a "refreshListenindetail" notification and an
        // IFinishViewEventBus event go to every subscriber of the default EventBus.
        EventBus.getDefault().post(new NotificationPostObserverParams("refreshListenindetail", null));
        EventBus.getDefault().post(new IFinishViewEventBus());
        bundle = new Bundle();
        bundle.putString("url", CustomerNetWork.webUrl(CustomerNetWork.Path.PATH_WAP_ORDER_DETAIL + orderSn));
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(WebActivity.class.getName())
                .paramBundle(bundle)
                .startModeFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    public void goToPersonal() {
        bundle = new Bundle();
        bundle.putInt("jump.main.tab", 3);
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(MainActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
        iApplySuccessView.finishView();
    }
}
