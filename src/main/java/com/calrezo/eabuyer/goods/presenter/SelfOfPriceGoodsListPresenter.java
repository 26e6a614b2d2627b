/*
 * Shows the price-sorted self-run goods list, driven by EventBus results. It registers in onCreate
 * and unregisters in onDetachView. It doesn't override attach, so the first request must come from
 * elsewhere. It extends GoodsListPresenter directly, so it never shows or hides a loading
 * indicator.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eabuyer.goods.model.entity.SelfOfPriceGoodsListEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelfOfPriceGoodsListPresenter extends GoodsListPresenter {
    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachView(){
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SelfOfPriceGoodsListEntity event){
        // Refresh finishes and pageAdvanced resets before the null and empty checks, so a failed
        // or empty event still ends the pull-to-refresh.
        getView().onRefreshComplete();
        pageAdvanced = false;
        if(event != null){
            String goodResultJson = event.getResult();
            // With an empty JSON string the event changes nothing but the refresh state.
            if(!TextUtils.isEmpty(goodResultJson)){
                GoodsListViewModel viewModel = JsonUtils.parseJson(goodResultJson, GoodsListViewModel.class);
                // Any flag other than "0" marks the last page, a missing one too.
                pageModel.setLastPage(!"0".equals(event.getIsLastPage()));
                List<GroupGoodsViewModel> groupGoods = viewModel.getList();

                // On page 1 the list is replaced, or the empty state is shown when nothing came
                // back. Later pages append whatever list was parsed.
                if(pageModel.getPageNum() == 1){
                    if (groupGoods != null && groupGoods.size() > 0){
                        getView().replaceData(groupGoods);
                    }else {
                        getView().emptyContent();
                    }
                }else {
                    getView().appendData(groupGoods);
                }
            }
        }

    }

    @Subscribe
    public void onEvent(FilterSelfGoodsListViewModel event){
        if(event!= null){
            getView().refreshDataByFilter(event);
        }
    }
}
