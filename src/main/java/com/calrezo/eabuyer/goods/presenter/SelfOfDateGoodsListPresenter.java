/*
 * Presenter for a goods list ordered by date, from the other list family, sharing the paging and
 * error handling of GoodsListPresenter. It registers with the default EventBus in onCreate and
 * unregisters in onDetachView. Each SelfOfDateGoodsListEntity stops the refresh indicator, settles
 * the pending page request, parses the JSON result, updates lastPage, and replaces or appends
 * rows. Filter results for this family arrive as FilterSelfGoodsListViewModel and are passed on to
 * the view.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eabuyer.goods.model.entity.SelfOfDateGoodsListEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelfOfDateGoodsListPresenter extends GoodsListPresenter{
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
    public void onEvent(SelfOfDateGoodsListEntity goodsListEntity){
        getView().onRefreshComplete();
        // Cleared before the entity is checked, so even a response that is dropped below ends the
        // advanced-page state and protects pageNum from a later rollback.
        pageAdvanced = false;
        if (goodsListEntity != null){
            String result = goodsListEntity.getResult();
            if (!TextUtils.isEmpty(result)){
                GoodsListViewModel goodsListViewModel = JsonUtils.parseJson(result,GoodsListViewModel.class);
                // Example: "0" leaves lastPage false. "1" or null sets it to true, so the next
                // getNextPageGoodsList call returns true without sending anything.
                pageModel.setLastPage("0".equals(goodsListEntity.getIsLastPage())?false:true);
                List<GroupGoodsViewModel> list = goodsListViewModel.getList();
                // The first page shows the empty view when it has no rows. Later pages are
                // appended as received.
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
    public void onEvent(FilterSelfGoodsListViewModel filterSelfGoodsListViewModel){
        if (filterSelfGoodsListViewModel != null){
            // Uses the filter type for this list family, unlike the other family's presenters.
            getView().refreshDataByFilter(filterSelfGoodsListViewModel);
        }
    }
}
