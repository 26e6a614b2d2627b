/*
 * Same screen as BindingShopActivity, but hosts EditBindingShopFragment with arguments.
 * IS_EDIT_KEY is always true, IS_BEFORE_EDIT_KEY is copied from the launching intent, and
 * SEARCH_BINDED_SHOP_KEY is "1", which the fragment hands to its presenter as the query type. The
 * toolbar, the explanation page and closing on BoundShopExitEvent work exactly as in
 * BindingShopActivity.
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

public class EditBindingShopActivity extends BaseCommonActivity {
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

    private void updateUi() {
        // Stays false when there is no intent or the extra is missing. The fragment then takes the
        // edit branches in onBind instead of opening the search screen.
        boolean editBeforeKey = false;
        if(getIntent() != null) {
            editBeforeKey = getIntent().getBooleanExtra(EditBindingShopFragment.IS_BEFORE_EDIT_KEY, false);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(EditBindingShopFragment.IS_EDIT_KEY,true);
        bundle.putBoolean(EditBindingShopFragment.IS_BEFORE_EDIT_KEY,editBeforeKey);
        // The fragment reads this as the query type. No "key_word" is set here, so its keyword
        // falls back to "".
        bundle.putString("SEARCH_BINDED_SHOP_KEY", "1");
        // Tagged with the fragment's simple class name, like the non-edit screen.
        FragmentHelper.replaceFragment(this,
                getSupportFragmentManager(), R.id.fl_binding_shop,
                EditBindingShopFragment.class, bundle, EditBindingShopFragment.class.getSimpleName());
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarRightViewModel().setContent("说明");
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("绑定店铺");
    }

    @Override
    protected void onRightToolBarViewClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl(explainUrl));
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(WebActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
    }

    /**
     * The host registered under HOST_WAP_KEY joined to the path, with no separator added.
     */
    public static String webUrl(String url) {
        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        String uploadHost = iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
        return uploadHost + url;
    }

    /**
     * Closes the screen when the event arrives, provided the activity is registered with EventBus.
     */
    @Subscribe
    public void onEvent(BoundShopExitEvent model) {
        finish();
    }


}
