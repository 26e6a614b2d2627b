/*
 * Routes the main page to search, settings and the shopping cart. Each route builds a
 * PageRouterRequest whose alias is the target activity's class name and hands it to
 * RootComponentJumping with the presenter's context. Only the settings route waits for login
 * through LoginCenter. The lifecycle overrides just pass through to the base Presenter.
 */
package com.calrezo.eabuyer.main.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.person.view.ui.SettingActivity;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

/**
 * 主页面的Presenter
 */

public class MainPresenter extends Presenter {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();


    }

    public void forwardToSearchGoodsActivity(){
        PageRouterRequest pageRouterRequest=PageRouterRqBuilder.INSTANCE.getBuilder().alias(SearchActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(),pageRouterRequest);
    }


    /**
     * 跳转setting设置页面
     */
    public void forwardToSettingActivity() {
        // The jump to SettingActivity happens inside onLoginFinished, so it runs only after
        // LoginCenter reports a logged-in user. The empty Bundle passes no extra arguments to the
        // login flow.
        LoginCenter.INSTANCE.forwardWithLogin(this.getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                PageRouterRequest pageRouterRequest=PageRouterRqBuilder.INSTANCE.getBuilder().alias(SettingActivity.class.getName()).build();
                RootComponentJumping.INSTANCES.onJump(getContext(),pageRouterRequest);
            }
        });
    }

    /**
     * Opens the cart directly with no login check, unlike jumpShoppingCartActivity in
     * SuperValuePresenter, which wraps the same jump in forwardWithLogin.
     */
    public void forwardToShoppingCartActivity(){
        PageRouterRequest pageRouterRequest=PageRouterRqBuilder.INSTANCE.getBuilder().alias(ShoppingCartActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(),pageRouterRequest);
    }




}
