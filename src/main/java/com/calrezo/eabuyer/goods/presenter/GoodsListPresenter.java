/*
 * Holds the shared paging state and request logic for the goods-list presenters, plus routing to
 * search, filter and cart screens. Subclasses register with EventBus and post-process their own
 * result entities. This base class supplies the subscriber methods for twelve network and server
 * error events. Paging works as a cycle: a request method adjusts pageModel and asks
 * GoodsListModel for data. The subclass result handler then clears pageAdvanced, or an error
 * handler undoes a next-page increment through rollBackNextPage. Because every registered subclass
 * inherits all twelve error handlers, each one receives errors for every list, not only its own.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.common.model.PageModel;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.event.GoodGoodsDateGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsDateGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsMultipleGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsMultipleGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsPriceGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsPriceGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfDateGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfDateGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfMultipleGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfMultipleGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfPriceGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfPriceGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.model.GoodsListModel;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;
import com.calrezo.eabuyer.goods.view.ui.activity.FilterGoodGoodsActivity;
import com.calrezo.eabuyer.goods.view.ui.activity.FilterSelfGoodsActivity;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import org.greenrobot.eventbus.Subscribe;

public class GoodsListPresenter extends Presenter<GoodsListView> {
    /**
     * Performs the actual fetch. Results come back as EventBus events, not as return values.
     */
    protected GoodsListModel goodsListModel = new GoodsListModel();
    /**
     * Built with (1, 20). Page number 1 is also the state getFirstPageGoodsList resets to and the
     * value the result handlers test to decide between replacing and appending.
     */
    protected PageModel pageModel = new PageModel(1,20);
    /**
     * Set while a next-page request is out. The subclass result handlers clear it when the page
     * arrives, so an error event posted for another list does not roll this one back.
     */
    protected boolean pageAdvanced = false;

    public PageModel getPageModel() {
        return pageModel;
    }

    public void setPageModel(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    @Override
    protected void onAttachView(GoodsListView view) {
        super.onAttachView(view);
    }

    /**
     * Re-requests the current page as it stands. pageAdvanced is cleared so that a failure cannot
     * decrement a page that was never advanced.
     */
    public void getGoodsList(GoodsListRequestParam goodsListRequestParam){
        pageAdvanced = false;
        goodsListModel.getGoodsList(goodsListRequestParam,pageModel);
    }

    /**
     * Resets pageNum to 1 and lastPageNum and lastPageSize to 0 before requesting, so the result
     * replaces the list rather than appending to it.
     */
    public void getFirstPageGoodsList(GoodsListRequestParam goodsListRequestParam){
        pageModel.setPageNum(1);
        pageModel.setLastPageNum(0);
        pageModel.setLastPageSize(0);
        pageAdvanced = false;
        goodsListModel.getGoodsList(goodsListRequestParam,pageModel);
    }

    /**
     * Returns the lastPage flag as it was read before any request. True means nothing was sent.
     * Example: pageNum 3 with lastPage false becomes pageNum 4, pageAdvanced true, and the method
     * returns false.
     */
    public boolean getNextPageGoodsList(GoodsListRequestParam goodsListRequestParam){
        boolean Islastpage = pageModel.isLastPage();
        if (!Islastpage){
            pageModel.setPageNum(pageModel.getPageNum()+1);
            pageAdvanced = true;
            goodsListModel.getGoodsList(goodsListRequestParam,pageModel);
        }
        return Islastpage;
    }

    /**
     * Undoes at most one increment. Example: pageNum 4 with the flag set drops to 3 and clears the
     * flag, so a second error event leaves it at 3 instead of 2.
     */
    private void rollBackNextPage(){
        if (pageAdvanced){
            pageModel.setPageNum(pageModel.getPageNum()-1);
            pageAdvanced = false;
        }
    }


    public void forwardToSearchGoodsActivity(){
        // Request code 1000 is the value onActivityResult checks for.
        PageRouterRequest routerRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .requestCode(1000)
                .alias(SearchActivity.class.getName())
                .paramBundle(new Bundle())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(),routerRequest);
    }

    public void forwardToFilterSelfGoodsActivity(Bundle bundle){
        // The caller's bundle carries the current filter state to the filter screen, under the
        // same request code 1000.
        PageRouterRequest routerRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .requestCode(1000)
                .paramBundle(bundle)
                .alias(FilterSelfGoodsActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(),routerRequest);
    }

    public void forwardToFilterGoodGoodsActivity(Bundle bundle){
        PageRouterRequest routerRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .requestCode(1000)
                .paramBundle(bundle)
                .alias(FilterGoodGoodsActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(),routerRequest);
    }

    public void forwardToShoppingCartActivity(){
        // Built without a request code, so no result from the cart screen is matched by
        // onActivityResult.
        PageRouterRequest routerRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(ShoppingCartActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(),routerRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 1000 with resultCode 200 and non-null data gets past this check.
        if (requestCode==1000 && resultCode == 200 && data != null){
            data.getExtras();
        }
    }

    @Subscribe
    public void onEvent(SelfOfMultipleGoodsListNetWorkErrorEvent event){
        // The rollback runs before the view is touched, so a failed next page leaves pageNum where
        // the last successful page left it. The refresh indicator stops on every error.
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onNetWorkError();
        }
    }

    @Subscribe
    public void onEvent(SelfOfDateGoodsListNetWorkErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onNetWorkError();
        }
    }

    @Subscribe
    public void onEvent(SelfOfPriceGoodsListNetWorkErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onNetWorkError();
        }
    }


    /**
     * Server-error variants follow the same order as the network handlers but report through
     * onServerError.
     */
    @Subscribe
    public void onEvent(SelfOfMultipleGoodsListServerErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onServerError();
        }
    }

    @Subscribe
    public void onEvent(SelfOfDateGoodsListServerErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onServerError();
        }
    }

    @Subscribe
    public void onEvent(SelfOfPriceGoodsListServerErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onServerError();
        }
    }


    /**
     * The second family of list errors behaves the same way: roll back, stop refreshing, then
     * report a network failure.
     */
    @Subscribe
    public void onEvent(GoodGoodsMultipleGoodsListNetWorkErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onNetWorkError();
        }
    }

    @Subscribe
    public void onEvent(GoodGoodsDateGoodsListNetWorkErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onNetWorkError();
        }
    }

    @Subscribe
    public void onEvent(GoodGoodsPriceGoodsListNetWorkErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onNetWorkError();
        }
    }


    /**
     * Server errors for the second family use the same sequence and end in onServerError.
     */
    @Subscribe
    public void onEvent(GoodGoodsMultipleGoodsListServerErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onServerError();
        }
    }

    @Subscribe
    public void onEvent(GoodGoodsDateGoodsListServerErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onServerError();
        }
    }

    @Subscribe
    public void onEvent(GoodGoodsPriceGoodsListServerErrorEvent event){
        rollBackNextPage();
        getView().onRefreshComplete();
        if (event != null){
            getView().onServerError();
        }
    }

}
