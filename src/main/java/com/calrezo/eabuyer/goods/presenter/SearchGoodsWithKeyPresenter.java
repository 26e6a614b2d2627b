/*
 * Runs a paged goods search by keyword and feeds the results to a SearchGoodsView. The view calls
 * getGoodsListWithType first, since only that method creates params. onAttachView then fills in
 * the keyword and coordinates, creates the model and requests page 1. The model answers through
 * onResult, which updates noMoreData and converts each goods entry into a view model. It also
 * posts empty or non-empty events by search type, and either replaces or appends the view's data
 * depending on isRefresh. loadMore and refresh share pageNum and isRefresh, so together they
 * decide whether a result starts the list over or extends it.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.goods.event.KeyEvent;
import com.calrezo.eabuyer.goods.event.SearchGoodsEmptyEvent;
import com.calrezo.eabuyer.goods.event.SelfSearchEmptyEvent;
import com.calrezo.eabuyer.goods.event.ShopSearchEmptyEvent;
import com.calrezo.eabuyer.goods.model.entity.SearchGoodsEntity;
import com.calrezo.eabuyer.goods.model.params.SearchGoodsParams;
import com.calrezo.eabuyer.goods.model.repository.GoodsSearchResultModel;
import com.calrezo.eabuyer.goods.model.repository.SearchResultListener;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goods.utils.OrderConvertUtil;
import com.calrezo.eabuyer.goods.view.interfaces.SearchGoodsView;
import com.calrezo.eabuyer.goodsdetail.model.event.GetDataError;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchGoodsWithKeyPresenter extends Presenter<SearchGoodsView> implements SearchResultListener<SearchGoodsEntity> {


    /**
     * Key of the keyword argument that onAttachView reads from the bundle.
     */
    public static final String KEY_WORD = "key_word";
    /**
     * Key under which the keyword is kept across instance-state save and restore.
     */
    private static final String KEY = "key";
    private SearchGoodsView mView;


    /**
     * Set by onResult from the page's isLastPage flag and read by canLoadMore.
     */
    private boolean noMoreData;
    private String keyWord;
    private GoodsSearchResultModel model;
    /**
     * True for first-page requests. onResult uses it to choose replaceData over appendData and to
     * decide whether empty events are posted.
     */
    private boolean isRefresh;
    private SearchGoodsParams params;
    /**
     * The sort field is stored so that getGoodsListWithOrder can combine it with a new direction.
     */
    private String order;
    /**
     * Page numbers start at 1: refresh resets to 1 and each loadMore adds 1.
     */
    private int pageNum;

    @Override
    protected void onAttachView(SearchGoodsView view) {
        super.onAttachView(view);
        mView = view;

        // Registration here is paired with unregister in onDetachView, so the subscribers receive
        // events only while a view is attached.
        EventBus.getDefault().register(this);

        keyWord = getBundle().getString(KEY_WORD);

        // A sticky KeyEvent, when present, overrides the keyword from the bundle arguments.
        KeyEvent keyEvent = EventBus.getDefault().getStickyEvent(KeyEvent.class);

        if (keyEvent != null) {
            keyWord = keyEvent.getKey();
        }

        params.setKeyword(keyWord);
        // Element 0 of the coordinate array is used as the longitude and element 1 as the
        // latitude.
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];

        params.setLongitude(longitude);
        params.setLatitude(latitude);

        // The model reports to this presenter as its SearchResultListener, and the first page is
        // requested immediately.
        model = new GoodsSearchResultModel(this);
        refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(KEY, keyWord);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored keyword reaches params only when it is non-empty and params already exists.
        keyWord = savedInstanceState.getString(KEY);
        if (!TextUtils.isEmpty(keyWord)) {
            if (params != null) {
                params.setKeyword(keyWord);
            }
        }
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates fresh params, dropping any earlier filters, keyword and page number. No request is
     * sent here; the caller triggers the load afterwards.
     */
    public void getGoodsListWithType(String type, String order, String orderASCOrDESC) {
        params = new SearchGoodsParams(type);
        this.order = order;
        params.setOrder(OrderConvertUtil.convertOrder(order, orderASCOrDESC));
        isRefresh = true;
    }

    /**
     * Keeps the stored sort field and changes only the direction. No request is sent, so the
     * caller must start a refresh.
     */
    public void getGoodsListWithOrder(String orderASCOrDESC) {
        params.setOrder(OrderConvertUtil.convertOrder(order, orderASCOrDESC));
        isRefresh = true;
    }

    /**
     * isRefresh is cleared first so that the next result is appended. When the last page has been
     * reached, no request is sent and pageNum stays unchanged; for example, after page 1 a
     * loadMore requests page 2.
     */
    public void loadMore() {
        isRefresh = false;
        if (canLoadMore()) {
            pageNum = pageNum + 1;
            params.setPageNum(String.valueOf(pageNum));
            model.searchGoods(params);
        }

    }

    /**
     * Always starts over from page 1, with isRefresh set so that the result replaces the list.
     */
    public void refresh() {
        pageNum = 1;
        params.setPageNum(String.valueOf(pageNum));
        model.searchGoods(params);
        isRefresh = true;
    }

    public boolean canLoadMore() {
        return !noMoreData;
    }

    @Subscribe
    public void onEvent(SearchGoodsEntity entity) {

    }


    @Subscribe
    public void onEvent(FilterSelfGoodsListViewModel viewModel) {
    }

    /**
     * A data error only stops the refresh and load indicators.
     */
    @Subscribe
    public void onEvent(GetDataError error) {
        mView.onRefreshComplete();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Serializable dataModel = data.getSerializableExtra("filter.self.goods");
            if (dataModel instanceof FilterSelfGoodsListViewModel) {
                FilterSelfGoodsListViewModel viewModel = (FilterSelfGoodsListViewModel) dataModel;
                params.setFiltercity(viewModel.getFiltercity());
                params.setFilterlowprice(viewModel.getFilterlowprice());
                params.setFilterprovince(viewModel.getFilterprovince());
                params.setFiltershipping(viewModel.getFiltershipping());
                params.setFiltertop(viewModel.getFiltertop());
                params.setDeliveryamt(viewModel.getDeliveryamt());
            }
            if (dataModel instanceof FilterShopGoodsListViewModel) {
                FilterShopGoodsListViewModel viewModel = (FilterShopGoodsListViewModel) dataModel;
                params.setFilterlowprice(viewModel.getFilterlowprice());
                params.setFiltertop(viewModel.getFiltertop());
                params.setDeliveryamt(viewModel.getDeliveryamt());
                params.setFiltershipping(viewModel.getFilterDeliver());
            }
            refresh();
        }
    }

    @Override
    public void onResult(SearchGoodsEntity entity) {
        // The indicators are stopped before the result is inspected, so they stop even for an
        // empty page.
        mView.onRefreshComplete();
        String isLastPage = entity.getIsLastPage();

        // Only an isLastPage value of "1" ends paging. Any other value, including null, allows
        // another load.
        if (TextUtils.equals(isLastPage, String.valueOf(1))) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        List<SearchGoodsEntity.GoodsEntity> goodsList = entity.getGoodsList();
        // An empty page leaves the adapters unchanged, and only a first page posts the empty
        // events. Integer.parseInt requires params.getType() to be numeric. Type "2" maps to the
        // self event and "1" to the shop event. Other types post only SearchGoodsEmptyEvent.
        if (goodsList.size() == 0) {
            if (isRefresh) {
                EventBus.getDefault().post(new SearchGoodsEmptyEvent(Integer.parseInt(params.getType())));
                if (TextUtils.equals(params.getType(), String.valueOf(2))) {
                    EventBus.getDefault().post(new SelfSearchEmptyEvent(true));
                } else if (TextUtils.equals(params.getType(), String.valueOf(1))) {
                    EventBus.getDefault().post(new ShopSearchEmptyEvent(true));
                }
            }
        } else {
            // A non-empty page posts the matching event with false for type "2" or "1", whether it
            // is a first page or a later one.
            if (TextUtils.equals(params.getType(), String.valueOf(2))) {
                EventBus.getDefault().post(new SelfSearchEmptyEvent(false));
            } else if (TextUtils.equals(params.getType(), String.valueOf(1))) {
                EventBus.getDefault().post(new ShopSearchEmptyEvent(false));
            }

            List<SelfSearchGoodsViewModel> viewModelList = new ArrayList<>();
            for (SearchGoodsEntity.GoodsEntity goods : goodsList) {
                SelfSearchGoodsViewModel viewModel = new SelfSearchGoodsViewModel();
                viewModel.setDistance(goods.getDistanceDic());
                // Distance is shown only for type "1" results.
                if (TextUtils.equals(params.getType(), "1")) {
                    viewModel.setDistanceVisibility(View.VISIBLE);
                } else {
                    viewModel.setDistanceVisibility(View.GONE);
                }
                viewModel.setGoodsId(goods.getGoodsId());
                viewModel.setGoodsLogo(goods.getGoodsLogo());
                viewModel.setGoodsName(goods.getGoodsName());
                // The currency sign is prepended to the raw price, for example "12.5" becomes
                // "¥12.5".
                viewModel.setGoodsPrice("¥" + goods.getGoodsPrice());
                viewModel.setShopId(goods.getShopId());
                viewModel.setShopName(goods.getShopName());
                viewModel.setShopType(goods.getShopType());

                TagImageViewModel tagImageViewModel = new TagImageViewModel();
                String goodsLogo = goods.getGoodsLogo();
                String subjectTitle = goods.getSubjectTitle();
                String discountTitle = goods.getDiscountTitle();
                String eptitle = goods.getEptitle();
                // The postage and discount badges are made visible only when their titles are
                // non-empty. Otherwise they keep TagImageViewModel's default visibility.
                if (!TextUtils.isEmpty(eptitle)) {
                    tagImageViewModel.setPostageVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(discountTitle)) {
                    tagImageViewModel.setDiscountVisibility(View.VISIBLE);
                }
                tagImageViewModel.setGoodsLogo(goodsLogo);
                tagImageViewModel.setSubjectTitle(subjectTitle);
                tagImageViewModel.setDiscountTitle(discountTitle);
                tagImageViewModel.setEptitle(eptitle);
                viewModel.setImageViewModel(tagImageViewModel);
                viewModelList.add(viewModel);
            }

            // A first page replaces both adapters' data, while a later page extends it.
            if (isRefresh) {
                mView.replaceData(viewModelList);
            } else {
                mView.appendData(viewModelList);
            }
        }
    }

}
