/*
 * Presenter for a second goods list, subscribing to GoodOfMultipleGoodsListEntity results on the
 * default EventBus between onCreate and onDetachView. Registering also enables the error handlers
 * inherited from GoodsListPresenter, which roll back an advanced page. A result stops the refresh
 * indicator, clears pageAdvanced, parses the JSON body into grouped rows, and replaces or appends
 * them according to the page number held in the shared pageModel.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eabuyer.goods.model.entity.GoodOfMultipleGoodsListEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodOfMultipleGoodsListPresenter extends GoodsListPresenter {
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

    @Subscribe
    public void onEvent(GoodOfMultipleGoodsListEntity goodsListEntity){
        getView().onRefreshComplete();
        // Must be cleared even when the entity or its result is empty, so a later error event for
        // another list does not decrement this list's page number.
        pageAdvanced = false;
        if (goodsListEntity != null){
            String result = goodsListEntity.getResult();
            if (!TextUtils.isEmpty(result)){
                GoodsListViewModel goodsListViewModel = JsonUtils.parseJson(result,GoodsListViewModel.class);
                // Example: an isLastPage of "0" keeps paging open. "1" or a missing value marks
                // the list finished, and the next getNextPageGoodsList call returns true without
                // sending a request.
                pageModel.setLastPage("0".equals(goodsListEntity.getIsLastPage())?false:true);
                List<GroupGoodsViewModel> list = goodsListViewModel.getList();
                // On page 1 a null or empty list shows the empty view instead of replacing. Pages
                // after the first always go to appendData.
                if (pageModel.getPageNum()==1){
                    if (list != null && list.size() > 0){
                        getView().replaceData(list);
                    }else{
                        getView().emptyContent();
                    }

                }else{
                    getView().appendData(list);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(FilterShopGoodsListViewModel filterShopGoodsListViewModel){
        if (filterShopGoodsListViewModel != null){
            // Only non-null filter results reach the view.
            getView().refreshDataByFilter(filterShopGoodsListViewModel);
        }
    }
}
