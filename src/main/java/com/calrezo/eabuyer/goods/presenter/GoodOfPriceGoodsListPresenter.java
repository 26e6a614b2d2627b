/*
 * Presenter for a goods list ordered by price. It subscribes to GoodOfPriceGoodsListEntity on the
 * default EventBus and inherits the pagination state and error handlers of GoodsListPresenter.
 * Registration in onCreate must be matched by unregistration in onDetachView, otherwise events
 * keep reaching a presenter whose view is gone. Each result settles the pending page request,
 * parses the JSON list, updates lastPage, and either replaces the first page or appends to it.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eabuyer.goods.model.entity.GoodOfPriceGoodsListEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodOfPriceGoodsListPresenter extends GoodsListPresenter {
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
    public void onEvent(GoodOfPriceGoodsListEntity goodsListEntity){
        getView().onRefreshComplete();
        // Settling happens first, so only an error that arrives while a next-page request is still
        // pending can roll pageNum back.
        pageAdvanced = false;
        if (goodsListEntity != null){
            String result = goodsListEntity.getResult();
            if (!TextUtils.isEmpty(result)){
                GoodsListViewModel goodsListViewModel = JsonUtils.parseJson(result,GoodsListViewModel.class);
                // Any value other than "0", null included, ends pagination for this list.
                pageModel.setLastPage("0".equals(goodsListEntity.getIsLastPage())?false:true);
                List<GroupGoodsViewModel> list = goodsListViewModel.getList();
                // Example: pageNum 1 with 12 rows replaces the data. pageNum 1 with no rows shows
                // the empty view. pageNum 3 appends whatever list arrived.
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
            // Filter choices are passed through to the view, which restarts the query with them.
            getView().refreshDataByFilter(filterShopGoodsListViewModel);
        }
    }
}
