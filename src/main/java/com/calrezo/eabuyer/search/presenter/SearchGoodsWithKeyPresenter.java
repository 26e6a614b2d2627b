/*
 * Drives a paged keyword search for goods. getGoodsListWithType builds the SearchGoodsParams from
 * the bundle keyword (a sticky KeyEvent overrides it when present) and the device coordinates. The
 * sort, filter and paging methods then change those params before a request runs. Every request
 * goes through searchFlagshipGoods, whose success path updates the recommend header and passes the
 * entity to handleData, which replaces or appends the list depending on isRefresh. Results and
 * failures are also posted on the default EventBus, so the presenter registers on attach and
 * unregisters on detach, and getGoodsListWithType must run before the sort, filter and request
 * calls that use params without a null check.
 */
package com.calrezo.eabuyer.search.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goods.view.interfaces.SearchGoodsView;
import com.calrezo.eabuyer.goodsdetail.model.event.GetDataError;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.search.model.IFilterViewModel;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchGoodsWithKeyPresenter extends Presenter<SearchGoodsView> {

  public static final String KEY_WORD = "key_word";
  private static final String KEY = "key";

  private GoodsSearchResultModel model;
  private SearchGoodsView mView;
  /**
   * Current page number: refresh resets it to 1, loadMore increments it, and a failed load-more
   * rolls it back.
   */
  private int pageNum;
  /**
   * Set by handleData from the response's isLastPage flag; while true, loadMore sends no request.
   */
  private boolean noMoreData;
  private SearchGoodsParams params;
  /**
   * True for a first page or re-sort, false for a load-more; handleData uses it to choose between
   * replacing and appending, and to decide whether to post empty-state events.
   */
  private boolean isRefresh;
  private String keyWord;
  private String orderASCOrDESC;
  private String order;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    model = new GoodsSearchResultModel();
  }

  @Override
  protected void onAttachView(SearchGoodsView view) {
    super.onAttachView(view);

    mView = view;
    EventBus.getDefault().register(this);

  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);

    // Only the keyword is saved; params, page number and sort state are not.
    savedInstanceState.putString(KEY, keyWord);
  }

  @Override
  protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    keyWord = savedInstanceState.getString(KEY);
    if (!TextUtils.isEmpty(keyWord)) {
      // params can still be null here if getGoodsListWithType has not run, and then only the field
      // is restored.
      if (params != null) {
        params.setKeyword(keyWord);
      }
    }
  }

  @Override
  protected void onDetachView() {
    super.onDetachView();
    // Pairs with the register call in onAttachView, so the bus stops delivering events to a
    // detached presenter.
    EventBus.getDefault().unregister(this);
  }

  public void getGoodsListWithType(String type, String order, String orderASCOrDESC) {
    params = new SearchGoodsParams(type);

    // The bundle keyword is only the default.
    keyWord = getBundle().getString(KEY_WORD);

    // The bus keeps sticky events until they are removed, so the last KeyEvent posted anywhere
    // takes precedence over the bundle value.
    KeyEvent key = EventBus.getDefault().getStickyEvent(KeyEvent.class);
    if (key != null) {
      keyWord = key.getKey();
    }
    params.setKeyword(keyWord);

    // Element 0 of the coordinate array is taken as longitude and element 1 as latitude; the
    // location lookup is called once for each.
    String longitude = LocationUtils.INSTANCE.getCoordinate(this.getContext())[0];
    String latitude = LocationUtils.INSTANCE.getCoordinate(this.getContext())[1];

    params.setLongitude(longitude);
    params.setLatitude(latitude);

    this.order = order;
    this.orderASCOrDESC = orderASCOrDESC;
    params.setOrder(order);
    // Only prepares params and marks the next load as a replacement; nothing is requested until
    // refresh is called.
    isRefresh = true;
  }

  /**
   * Has no null check, so getGoodsListWithType must already have created params.
   */
  public void getGoodsListWithASCOrDESC(String orderASCOrDESC) {
    this.orderASCOrDESC = orderASCOrDESC;
    params.setOrder(orderASCOrDESC);
    isRefresh = true;
  }

  public void getGoodsListWithOrder(String newOrder) {
    if (params != null) {
      this.order = newOrder;
      params.setOrder(newOrder);
      isRefresh = true;
    }
  }

  /**
   * Marks the next result as an append, then advances the page only while canLoadMore is true;
   * e.g. once page 2 came back with isLastPage "1", later calls change nothing but isRefresh.
   */
  public void loadMore() {

    if (params != null) {
      isRefresh = false;
      if (canLoadMore()) {
        pageNum++;
        params.setPageNum(String.valueOf(pageNum));

        searchFlagshipGoods();
      }
    }
  }

  /**
   * Restarts at page 1 with the current keyword, sort and filters; does nothing while params is
   * still null.
   */
  public void refresh() {
    pageNum = 1;
    if (params != null) {
      params.setPageNum(String.valueOf(pageNum));
      searchFlagshipGoods();
      isRefresh = true;
    }
  }

  public void searchFlagshipGoods() {

    model.searchFlagshipGoods(params)
        .compose(new BuyerCommonTransformer<SearchGoodsEntity>(mView))
        .subscribe(new BuyerCommonSubscriber<SearchGoodsEntity>(mView) {

          @Override
          public void onNext(@io.reactivex.annotations.NonNull SearchGoodsEntity value) {
            String content = value.getRecommendContent();
            if(!TextUtils.isEmpty(content)) {
                        SearchGoodsWithKeyPresenter.this.mView.showRecommendPrompt(content);
            }else {
                        SearchGoodsWithKeyPresenter.this.mView.clearRecommendHeader();
            }
            //此处处理正常返回的数据
            SearchGoodsWithKeyPresenter.this.handleData(value);
          }

          @Override
          public void onError(int code, String message) {
            super.onError(code, message);
            // Undoes the increment made by loadMore, so the next load-more asks for the same page
            // again; refreshes stay on page 1.
            if (!isRefresh && pageNum > 1) pageNum--;
            // This presenter receives the event itself in onEvent(GetDataError), which ends the
            // view's refresh indicator.
            EventBus.getDefault().post(new GetDataError());
          }
        });
  }

  public boolean canLoadMore() {
    return !noMoreData;
  }

  @Subscribe
  public void onEvent(SearchGoodsEntity event) {
  }

  @Subscribe
  public void onEvent(FilterSelfGoodsListViewModel model) {
  }

  /**
   * Any GetDataError posted on the default bus while this presenter is registered stops the
   * refresh indicator, whoever posted it.
   */
  @Subscribe
  public void onEvent(GetDataError event) {
    mView.onRefreshComplete();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      //自营
      Serializable selfSerializable = data.getSerializableExtra("filter.self.goods");
      if (selfSerializable instanceof FilterSelfGoodsListViewModel) {
        FilterSelfGoodsListViewModel selfModel = (FilterSelfGoodsListViewModel) selfSerializable;

        params.setFiltercity(selfModel.getFiltercity());
        params.setFilterlowprice(selfModel.getFilterlowprice());
        params.setFilterprovince(selfModel.getFilterprovince());
        params.setFiltershipping(selfModel.getFiltershipping());
        params.setFiltertop(selfModel.getFiltertop());
        params.setDeliveryamt(selfModel.getDeliveryamt());

      }
      //指定店铺商品
      if (selfSerializable instanceof FilterShopGoodsListViewModel) {
        FilterShopGoodsListViewModel shopModel = (FilterShopGoodsListViewModel) selfSerializable;

        params.setFilterlowprice(shopModel.getFilterlowprice());
        params.setFiltertop(shopModel.getFiltertop());
        params.setDeliveryamt(shopModel.getDeliveryamt());
        params.setFiltershipping(shopModel.getFilterDeliver());
      }
      // Leaves reloading to the view; params now carry the new filter values.
      mView.refresh();
    }
  }

  /**
   * Same mapping as onActivityResult, but from an in-screen filter model; only the self-run branch
   * also copies the brand id. Other IFilterViewModel types leave params unchanged but still
   * trigger the view refresh.
   */
  public void searchGoodsWithFilter(IFilterViewModel filterViewModel) {

    if (filterViewModel instanceof FilterSelfGoodsListViewModel) {

      FilterSelfGoodsListViewModel model = (FilterSelfGoodsListViewModel) filterViewModel;

      params.setFiltercity(model.getFiltercity());
      params.setFilterlowprice(model.getFilterlowprice());
      params.setFilterprovince(model.getFilterprovince());
      params.setFiltershipping(model.getFiltershipping());
      params.setFiltertop(model.getFiltertop());
      params.setDeliveryamt(model.getDeliveryamt());
      params.setBrandId(model.getBrandid());
    }
    if (filterViewModel instanceof FilterShopGoodsListViewModel) {

      FilterShopGoodsListViewModel model = (FilterShopGoodsListViewModel) filterViewModel;

      params.setFilterlowprice(model.getFilterlowprice());
      params.setFiltertop(model.getFiltertop());
      params.setDeliveryamt(model.getDeliveryamt());
      params.setFiltershipping(model.getFilterDeliver());
    }


    mView.refresh();
  }

  public void handleData(SearchGoodsEntity value) {

    // The refresh indicator ends before the data is checked, so it stops even for empty pages.
    mView.onRefreshComplete();


    String isLastPage = value.getIsLastPage();
    // Any isLastPage other than "1", including null, keeps loading more enabled.
    noMoreData = TextUtils.equals(isLastPage, String.valueOf(1));

    List<SearchGoodsEntity.GoodsEntity> goodsList = value.getGoodsList();

    // An empty page only produces events on a refresh; an empty load-more page changes nothing in
    // the view.
    if (goodsList == null || goodsList.size() == 0) {
      if (isRefresh) {
        EventBus.getDefault().post(new SearchGoodsEmptyEvent(Integer.parseInt(params.getType())));
        // Type "2" also posts SelfSearchEmptyEvent(true) and type "1" posts
        // ShopSearchEmptyEvent(true); other types get only the generic event, whose constructor
        // argument comes from Integer.parseInt and throws for a non-numeric type.
        if (TextUtils.equals(params.getType(), String.valueOf(2))) {
          EventBus.getDefault().post(new SelfSearchEmptyEvent(true));
        } else if (TextUtils.equals(params.getType(), String.valueOf(1))) {
          EventBus.getDefault().post(new ShopSearchEmptyEvent(true));
        }
      }
    } else {
      if (isRefresh) {
        // On a non-empty refresh, types "2" and "1" have their empty flag posted as false.
        if (TextUtils.equals(params.getType(), String.valueOf(2))) {
          EventBus.getDefault().post(new SelfSearchEmptyEvent(false));
        } else if (TextUtils.equals(params.getType(), String.valueOf(1))) {
          EventBus.getDefault().post(new ShopSearchEmptyEvent(false));
        }
      }
      //自营商品
      List<SelfSearchGoodsViewModel> viewModelsList = getSelfSearchGoodsViewModels(goodsList,
              params);

      // A refresh swaps the whole list; a load-more adds the page to its end.
      if (isRefresh) {
        mView.replaceData(viewModelsList);
      } else {
        mView.appendData(viewModelsList);
      }
    }

  }

  /**
   * Maps each goods entity, in order, to a list-item model; an empty input gives an empty list and
   * never null.
   */
  @NonNull
  public List<SelfSearchGoodsViewModel> getSelfSearchGoodsViewModels(List<SearchGoodsEntity
      .GoodsEntity> goodsList, SearchGoodsParams params) {
    List<SelfSearchGoodsViewModel> viewModelsList = new ArrayList<>();

    for (SearchGoodsEntity.GoodsEntity goodsEntity : goodsList) {
      SelfSearchGoodsViewModel viewModel = new SelfSearchGoodsViewModel();
      viewModel.setDistance(goodsEntity.getDistanceDic());
              // Distance is shown only for search type "1"; all other types hide it.
              if(TextUtils.equals(params.getType(), "1")) {
                  viewModel.setDistanceVisibility(View.VISIBLE);
              } else {
                  viewModel.setDistanceVisibility(View.GONE);
              }
      viewModel.setGoodsId(goodsEntity.getGoodsId());
      viewModel.setGoodsLogo(goodsEntity.getGoodsLogo());
      viewModel.setGoodsName(goodsEntity.getGoodsName());
      // The price gets a leading "¥"; a null price would render as "¥null" through string
      // concatenation.
      viewModel.setGoodsPrice("¥"+goodsEntity.getGoodsPrice());
      viewModel.setGoodsOrigPrice(goodsEntity.getGoodsOrigPrice());
      viewModel.setShopId(goodsEntity.getShopId());
      viewModel.setShopName(goodsEntity.getShopName());
      viewModel.setGoodsSales(goodsEntity.getGoodsSales());
      // Null or empty URLs are skipped, so the model keeps whatever value it starts with.
      if (!TextUtils.isEmpty(goodsEntity.getCrossBorderUrl())) {
        viewModel.setCrossBorderUrl(goodsEntity.getCrossBorderUrl());
      }
      viewModel.setShopType(goodsEntity.getShopType());

      // The logo and subject title are wrapped in a separate image model that is attached to the
      // item.
      TagImageViewModel imageViewModel  = new TagImageViewModel();
      String goodsLogo = goodsEntity.getGoodsLogo();
      String subjectTitle = goodsEntity.getSubjectTitle();
      imageViewModel.setGoodsLogo(goodsLogo);
      imageViewModel.setSubjectTitle(subjectTitle);
      viewModel.setImageViewModel(imageViewModel);
      String discountTitle = goodsEntity.getDiscountTitle();
      viewModel.setDiscountTitle(discountTitle);
      String eptitle = goodsEntity.getEptitle();
      viewModel.setEptitle(eptitle);
      String fullReduceTitle = goodsEntity.getFullReduceTitle();
      viewModel.setFullReduceTitle(fullReduceTitle);
      String isHasCoupon = goodsEntity.getIsHasCoupon();
      viewModel.setIsHasCoupon(isHasCoupon);
      viewModel.setSendArea(goodsEntity.getSendArea());
      viewModel.setGoodsTransfee(goodsEntity.getGoodsTransfee());

      viewModelsList.add(viewModel);
    }
    return viewModelsList;
  }

}
