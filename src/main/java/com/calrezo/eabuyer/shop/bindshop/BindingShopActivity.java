/*
 * Hosts BindingShopFragment in the fl_binding_shop container and sets the toolbar's title and
 * right-hand "说明" text. Tapping that text opens an explanation page in WebActivity through the
 * page router. The activity finishes itself when a BoundShopExitEvent is delivered to onEvent.
 */
package com.calrezo.eabuyer.shop.bindshop;

import android.os.Bundle;
import android.view.View;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.FragmentHelper;
import com.calrezo.eabuyer.shop.bindshop.model.BoundShopExitEvent;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.WebActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import org.greenrobot.eventbus.Subscribe;

public class BindingShopActivity extends BaseCommonActivity {
    /**
     * Path relative to the WAP host. webUrl turns it into a full address before it is handed to
     * WebActivity.
     */
    private String explainUrl = "/life/assets/pages/illustration.html";

    @Override
    public int getLayoutId(){
        return R.layout.activity_binding_shop;
    }

    @Override
    public void initView(){
        super.initView();
        updateUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateUi() {
        // Puts a BindingShopFragment into fl_binding_shop with no arguments, tagged with the
        // fragment's simple class name.
        FragmentHelper.replaceFragment(this,
                getSupportFragmentManager(), R.id.fl_binding_shop,
                BindingShopFragment.class, null, BindingShopFragment.class.getSimpleName());
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarRightViewModel().setContent("说明");
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("绑定店铺");
    }

    @Override
    protected void onRightToolBarViewClick(View view) {
        Bundle bundle = new Bundle();
        // WebActivity receives the full address under the "url" key of the router bundle.
        bundle.putString("url", webUrl(explainUrl));
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(WebActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
    }
    /**
     * Builds the address by plain concatenation of the host registered under HOST_WAP_KEY and the
     * given path. A host without a trailing slash and a path with a leading one give exactly one
     * slash; nothing normalises other cases.
     */
    public static String webUrl(String url) {
        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        String uploadHost = iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
        return uploadHost + url;
    }

    /**
     * EventBus delivers this event only while the activity is registered as a subscriber.
     * Receiving it closes the screen.
     */
    @Subscribe
    public void onEvent(BoundShopExitEvent model) {
        finish();
    }

}
