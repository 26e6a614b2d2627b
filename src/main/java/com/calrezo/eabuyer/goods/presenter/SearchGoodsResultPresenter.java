/*
 * Runs a paged goods search and shows results in one of two adapters, chosen by the type field in
 * each response. Requests go through SearchGoodsModel with the shared pageModel. Results and
 * failures arrive as EventBus events, delivered only between onCreate and onDetachView. The
 * first-page method resets paging, and the next-page method advances it only while lastPage is
 * false. The result handler then picks replace versus append from the page number.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.common.model.PageModel;
import com.calrezo.eabuyer.goods.model.SearchGoodsModel;
import com.calrezo.eabuyer.goods.model.entity.SearchGoodsResultListEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.SearchGoodsResultListViewModel;
import com.calrezo.eabuyer.goods.view.interfaces.SearchGoodsResultListView;
import com.calrezo.eabuyer.goods.view.ui.activity.SearchGoodsActivity;
import com.calrezo.eabuyer.main.model.entity.TabIndexEntityError;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchGoodsResultPresenter extends Presenter<SearchGoodsResultListView> {
    private SearchGoodsModel searchGoodsModel = new SearchGoodsModel();
    private PageModel pageModel = new PageModel(1,20);
    /**
     * Written by each request method from its argument.
     */
    private int searchType;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the current page without changing it, for example to retry.
     */
    public void getSearchGoodsResultList(String longitude, String latitude,String keyword,int searchType){
        this.searchType = searchType;
        searchGoodsModel.getSearchGoodsResultList(longitude,latitude,keyword,searchType,pageModel);
    }

    /**
     * Resets pageNum to 1 and the last-page counters to 0, so the response replaces the shown
     * list.
     */
    public void getFirstPageSearchGoodsResultList(String longitude, String latitude,String keyword,int searchType){
        this.searchType = searchType;
        pageModel.setPageNum(1);
        pageModel.setLastPageNum(0);
        pageModel.setLastPageSize(0);
        searchGoodsModel.getSearchGoodsResultList(longitude,latitude,keyword,searchType,pageModel);
    }

    /**
     * Returns true when the last page was already reached and no request was sent. Otherwise
     * pageNum goes up by one before the request.
     */
    public boolean getNextPageSearchGoodsResultList(String longitude, String latitude,String keyword,int searchType){
        this.searchType = searchType;
        boolean isLastPage = pageModel.isLastPage();
        if (!isLastPage){
            pageModel.setPageNum(pageModel.getPageNum()+1);
            searchGoodsModel.getSearchGoodsResultList(longitude,latitude,keyword,searchType,pageModel);
        }
        return  isLastPage;
    }

    @Subscribe
    public void onEvent(SearchGoodsResultListEntity searchGoodsResultListEntity){
        // The refresh indicator stops before any checks, so a null entity or an empty result still
        // ends it.
        getView().onRefreshComplete();
        if (searchGoodsResultListEntity != null){
            String result = searchGoodsResultListEntity.getResult();
            if (!TextUtils.isEmpty(result)){
                SearchGoodsResultListViewModel searchGoodsResultListViewModel = JsonUtils.parseJson(result,SearchGoodsResultListViewModel.class);
                // Only "0" keeps paging open. Any other value, null included, marks the search
                // finished.
                pageModel.setLastPage("0".equals(searchGoodsResultListEntity.getIsLastPage())?false:true);
                // Type 2 uses adapter 0 with platform goods, and type 1 uses adapter 1 with shop
                // goods. For any other type, only lastPage and the refresh indicator change.
                if (searchGoodsResultListViewModel.getType() == 2){
                    if (searchGoodsResultListViewModel.getType() == 2){
                        getView().changeAdapter(0);
                    }
                    // Example: type 2 on pageNum 1 replaces the platform list, and on pageNum 2
                    // appends to it.
                    if (pageModel.getPageNum()==1){
                        getView().replaceData(searchGoodsResultListViewModel.getPlatGoodsList());
                    }else{
                        getView().appendData(searchGoodsResultListViewModel.getPlatGoodsList());
                    }

                }else if (searchGoodsResultListViewModel.getType() == 1){
                    getView().changeAdapter(1);
                    // Shop results use the second pair of view methods, replaceData2 and
                    // appendData2.
                    if (pageModel.getPageNum()==1){
                        getView().replaceData2(searchGoodsResultListViewModel.getShopGoodsList());
                    }else{
                        getView().appendData2(searchGoodsResultListViewModel.getShopGoodsList());
                    }
                }


            }
        }
    }

    /**
     * A failed search posts TabIndexEntityError; the refresh indicator stops here too.
     */
    @Subscribe
    public void onEvent(TabIndexEntityError error){
        getView().onRefreshComplete();
    }

    /**
     * Opens the search input screen with no parameters or request code.
     */
    public void forwardToSearchGoodsActivity(){
        PageRouterRequest routerRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(SearchGoodsActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(),routerRequest);
    }
}
