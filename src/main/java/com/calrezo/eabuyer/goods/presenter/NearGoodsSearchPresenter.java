/*
 * Opens the shopping cart from a nearby-goods search, only after the user has logged in.
 * LoginCenter runs the login flow when needed, and the routing happens inside its completion
 * callback.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsSearchView;
import com.calrezo.eabuyer.shoppingcart.model.entities.ScIndexEntity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

public class NearGoodsSearchPresenter extends Presenter<GoodsSearchView> {
    @Override
    protected void onAttachView(GoodsSearchView view) {
        super.onAttachView(view);
    }

    /**
     * The index string is wrapped in ScIndexEntity and stored under "sc_key" for the cart screen.
     * The outer presenter's context is used for the jump, because the call is made from inside the
     * anonymous listener.
     */
    public void forwardToShoppingCartActivity(final String index){
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sc_key",new ScIndexEntity(index));
                PageRouterRequest routerRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .alias(ShoppingCartActivity.class.getName())
                        .paramBundle(bundle)
                        .build();
                RootComponentJumping.INSTANCES.onJump(NearGoodsSearchPresenter.this.getContext(),routerRequest);
            }
        });
    }
}
