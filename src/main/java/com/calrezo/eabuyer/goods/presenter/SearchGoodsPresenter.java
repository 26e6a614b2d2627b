/*
 * Routes from the search entry screen to the results screen, passing the caller's bundle through
 * unchanged as the page parameters.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.goods.view.ui.activity.SearchGoodsResultActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

public class SearchGoodsPresenter extends Presenter {
    public void forwardToSearchGoodsResultActivity(Bundle bundle){
        PageRouterRequest routerRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(SearchGoodsResultActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(),routerRequest);
    }
}
