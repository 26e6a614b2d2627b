/*
 * Presenter for an about screen that can share the app download link and open search. It registers
 * itself on the default EventBus in onCreate and unregisters in onDetachView, so the two calls
 * pair up over one view lifetime. recommendStar fills a ShareInfo with a title, text and links,
 * then shows the share panel on the presenter's context. forwardToSearchGoodsActivity routes to
 * SearchActivity by its class name and passes the caller's bundle through unchanged.
 */
package com.calrezo.eabuyer.person.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.main.model.entity.TabGoodGoodsEntity;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AboutPresenter extends Presenter{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public void checkUpdate() {
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }


    public void recommendStar() {
        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle("星链生活");
        // The title link comes from CommonUtils at run time, while the site link is fixed text.
        String url =  CommonUtils.INSTANCES.getAppDownLoadUrl();
        shareInfo.setTitleUrl(url);
        shareInfo.setText("星链改变生活，正品云货源，支持送货到家。");
        shareInfo.setImgUrl("");
        shareInfo.setSite("星链");
        shareInfo.setSiteUrl("http://wap.shop.example/appdownload/app.html");

        ShareUtils.getInstance().setShareInfo(shareInfo).showShare(getContext(), true);

    }

    /**
     * The page is found by SearchActivity's fully qualified class name used as the route alias.
     */
    public void forwardToSearchGoodsActivity(Bundle bundle) {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(SearchActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    @Subscribe
    public void onEvent(TabGoodGoodsEntity tabGoodGoodsEntity) {

    }



}
