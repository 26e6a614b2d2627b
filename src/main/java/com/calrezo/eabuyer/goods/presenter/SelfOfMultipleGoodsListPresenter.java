/*
 * Loads one fixed variant of the self-run goods list and shows its results page by page. On create
 * it registers with EventBus. When a view attaches it copies the parent fragment's request
 * parameters, forces goods type "2" and order "0", and requests the list. Results come back as
 * SelfOfMultipleGoodsListEntity events. Each result is parsed from JSON and then fills, empties or
 * extends the view. Unregistering happens in onDetachView, not in a destroy callback.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.model.entity.SelfOfMultipleGoodsListEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;
import com.calrezo.eabuyer.goods.view.ui.fragment.SelfGoodsFragment;
import com.calrezo.eabuyer.goods.view.ui.fragment.SelfGoodsMultipleFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelfOfMultipleGoodsListPresenter extends SubGoodsListPresenter {

    /**
     * Default parameters, kept when the view isn't a SelfGoodsMultipleFragment or the parent
     * returns null.
     */
    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachView(GoodsListView view){
        super.onAttachView(view);
        if(view instanceof SelfGoodsMultipleFragment){

            SelfGoodsMultipleFragment selfGoodsMultipleFragment = (SelfGoodsMultipleFragment)view;
            // The parent fragment must be a SelfGoodsFragment, or the cast throws.
            GoodsListRequestParam param = ((SelfGoodsFragment)selfGoodsMultipleFragment.getParentFragment()).getGoodsListRequestParam();
            if(param != null){
                mGoodsListRequestParam = (GoodsListRequestParam)param.clone();
            }
        }
        // Goods type and order are set on every attach and override whatever the parent's
        // parameters held.
        mGoodsListRequestParam.setGoodstype("2");
        mGoodsListRequestParam.setOrder("0");
        // Goes through SubGoodsListPresenter.getGoodsList, which shows the loading indicator
        // before the request starts.
        getGoodsList(mGoodsListRequestParam);
    }

    @Override
    protected void onDetachView(){
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SelfOfMultipleGoodsListEntity event){
        // The refresh indicator stops and pageAdvanced is cleared on every event, even one that is
        // null or carries no JSON.
        getView().onRefreshComplete();
        pageAdvanced = false;
        if(event != null){
            String goodResultJson = event.getResult();
            // An empty result string leaves the list as it was: nothing is replaced or appended,
            // and no empty view is shown.
            if(!TextUtils.isEmpty(goodResultJson)){
                GoodsListViewModel viewModel = JsonUtils.parseJson(goodResultJson, GoodsListViewModel.class);
                // Any flag other than "0" marks the last page, a missing one too.
                pageModel.setLastPage(!"0".equals(event.getIsLastPage()));
                List<GroupGoodsViewModel> groupGoods = viewModel.getList();
                // Page 1 replaces the list, or shows the empty state when the list is null or
                // empty. Any later page is appended.
                if(pageModel.getPageNum() == 1){
                    // The loading indicator is hidden here only for first-page results. The error
                    // events in SubGoodsListPresenter hide it too.
                    hideLoading();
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
