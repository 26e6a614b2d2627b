/*
 * Loads the paged goods list of one advert, named by AdvertParams read from the page's parameters,
 * and hands it to a GoodsListView. The list methods move the PageModel and ask TodayGoodGoodsModel
 * to load that page. Replies are taken in onEvent as NewTodayGoodGoodsEntity objects delivered by
 * EventBus, which this presenter joins in onAttachView and leaves in onDetachView. onEvent keeps
 * the latest entity for sharing, sets the title and the last-page flag, and replaces or appends
 * the list by the current page number.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.common.model.PageModel;
import com.calrezo.eabuyer.goods.model.TodayGoodGoodsModel;
import com.calrezo.eabuyer.goods.model.entity.AdvertInfoEntity;
import com.calrezo.eabuyer.goods.model.entity.NewTodayGoodGoodsEntity;
import com.calrezo.eabuyer.goods.model.params.AdvertParams;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;
import com.calrezo.eabuyer.goods.view.ui.activity.TodayGoodGoodsActivity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TodayGoodGoodsPresenter extends Presenter<GoodsListView> {
    private TodayGoodGoodsModel todayGoodGoodsModel;
    /**
     * Shared by the three list methods and by onEvent, which reads its page number to choose
     * between replace and append.
     */
    private PageModel pageModel = new PageModel(1, 20);//用于做分页
    /**
     * Null when the page parameters carry no AdvertParams; then every list method sends nothing.
     */
    private AdvertParams advertParams;
    /**
     * Latest entity received in onEvent; shareTodayGoodGoods does nothing until one has arrived.
     */
    private NewTodayGoodGoodsEntity todayGoodGoodsEntity;
    private GoodsListView mView;

    /**
     * Loads whatever page pageModel currently holds, without moving it.
     */
    public void getTodayGoodGoodsList() {
        if (advertParams != null) {
            todayGoodGoodsModel.getTodayGoodGoodsList(advertParams.getAdid(), pageModel);
        }
    }

    /**
     * Resets to page 1 and clears the last-page markers, so the reply replaces the list.
     */
    public void getFirstPageGoodsList() {
        if (advertParams != null) {
            pageModel.setPageNum(1);
            pageModel.setLastPageNum(0);
            pageModel.setLastPageSize(0);
            todayGoodGoodsModel.getTodayGoodGoodsList(advertParams.getAdid(), pageModel);
        }

    }

    /**
     * Returns the last-page flag as read before any request. True means nothing was sent; false
     * means the next page was requested, e.g. 2 after 1, unless advert parameters are missing,
     * when nothing was sent either.
     */
    public boolean getNextPageGoodsList() {
        boolean isLastpage = pageModel.isLastPage();
        if (!isLastpage && advertParams != null) {
            pageModel.setPageNum(pageModel.getPageNum() + 1);
            todayGoodGoodsModel.getTodayGoodGoodsList(advertParams.getAdid(), pageModel);
        }
        return isLastpage;
    }

    /**
     * Sharing opens only when the entity, its advert info and its share info are all present;
     * otherwise nothing happens.
     */
    public void shareTodayGoodGoods() {
        if (todayGoodGoodsEntity != null) {
            AdvertInfoEntity advertInfoEntity = todayGoodGoodsEntity.getAdInfo();
            if (advertInfoEntity != null) {
                ShareInfo shareInfo = advertInfoEntity.getShareInfo();
                if (shareInfo != null) {
                    ShareUtils.getInstance().setShareInfo(shareInfo).showShare(getContext());
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAttachView(GoodsListView view) {
        super.onAttachView(view);
        mView = view;
        todayGoodGoodsModel = new TodayGoodGoodsModel(mView);
        advertParams = getParamEntityJsonString(AdvertParams.class);
        if(advertParams != null){

        }
        // The first load uses the page number pageModel already holds, which is its state as built
        // above on a fresh presenter.
        getTodayGoodGoodsList();
        // Lets EventBus deliver NewTodayGoodGoodsEntity to onEvent; onDetachView must undo it, or
        // the bus keeps a reference and keeps calling this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The view's refresh state ends before the null check, so even a null reply ends it. The
     * context is cast to TodayGoodGoodsActivity, so this presenter only works when attached to
     * that activity. Page 1 replaces the list and any other page appends, e.g. page 3 adds to what
     * pages 1 and 2 showed.
     */
    @Subscribe
    public void onEvent(NewTodayGoodGoodsEntity todayGoodGoodsEntity) {
        getView().onRefreshComplete();
        if (todayGoodGoodsEntity != null) {
            this.todayGoodGoodsEntity = todayGoodGoodsEntity;
            if (todayGoodGoodsEntity.getAdInfo() != null) {
                ((TodayGoodGoodsActivity) getContext()).setTitle(todayGoodGoodsEntity.getAdInfo().getAdName());
            }
            // Any value other than "0" marks the last page, a missing one too.
            pageModel.setLastPage(!"0".equals(todayGoodGoodsEntity.getIsLastPage()));
            if (pageModel.getPageNum() == 1) {
                getView().replaceData(todayGoodGoodsEntity.getList());
            } else {
                getView().appendData(todayGoodGoodsEntity.getList());
            }
        }

    }

    /**
     * Routes to the shopping cart by giving the root jumper that activity's class name as the
     * alias.
     */
    public void forwardToShoppingCartActivity() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(ShoppingCartActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }
}
