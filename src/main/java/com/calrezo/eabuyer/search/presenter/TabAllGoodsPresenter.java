/*
 * Runs the paged goods list of the all-goods tab. On attach it builds SearchGoodsParams (type "0",
 * order "0", page 1, the bundle keyword and the device coordinates) and asks the view to refresh.
 * The refresh and load-more callbacks end in requestData, which maps the response through
 * TabAllGoodsFunction and shows the list, an empty page or an error page. isRefresh, set by
 * onRefresh and onLoadMore, decides whether results replace or extend the list, and the page
 * number exists only as a string inside the params.
 */
package com.calrezo.eabuyer.search.presenter;

import android.os.Bundle;
import android.view.View;

import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.entity.SearchGoodsEntity;
import com.calrezo.eabuyer.goods.model.params.SearchGoodsParams;
import com.calrezo.eabuyer.goods.model.repository.GoodsSearchResultModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.search.model.TabAllGoodsFunction;
import com.calrezo.eabuyer.search.model.TabAllGoodsViewObject;
import com.calrezo.eabuyer.search.view.ui.fragments.TabAllGoodsView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class TabAllGoodsPresenter extends BuyerCommonPresenter<TabAllGoodsView>
        implements OnRefreshListener, OnLoadListener, OnEmptyPageClick, BaseClickListener {
  private boolean isLastPage;
  private boolean isRefresh = true;
  private TabAllGoodsView  mTabAllGoodsView;
  private SearchGoodsParams mSearchGoodsParams;
  private GoodsSearchResultModel mGoodsSearchResultModel;

  @Override
  protected void onAttachView(TabAllGoodsView view) {
    mTabAllGoodsView = view;
    mGoodsSearchResultModel = new GoodsSearchResultModel();
    // Must run before the view refresh, since onRefresh and onLoadMore use mSearchGoodsParams
    // without a null check.
    initSearchParams();
    mTabAllGoodsView.refreshData();
  }

  /**
   * 请求列表数据
   */
  public void requestData(boolean isShowLoading) {
    mTabAllGoodsView.loading(isShowLoading);
    mGoodsSearchResultModel.searchFlagshipGoods(mSearchGoodsParams)
            .compose(new BuyerCommonTransformer<SearchGoodsEntity>(mTabAllGoodsView))
            .map(new TabAllGoodsFunction(getContext(), new TabAllGoodsViewObject()))
            .subscribe(new BuyerCommonSubscriber<TabAllGoodsViewObject>(mTabAllGoodsView) {

              @Override
              public void onNext(@NonNull TabAllGoodsViewObject value) {
                // Stored from each successful page, so onLoadMore can stop at the end.
                isLastPage = value.isLastPage;
                mTabAllGoodsView.requestComplete();
                List<SelfSearchGoodsViewModel> goodsList = value.getGoodsList();
                // The recommend prompt changes only on refresh, so load-more pages keep the
                // current one.
                if(isRefresh) {
                  mTabAllGoodsView.showRecommendPrompt(value.recommendContent);
                }
                //此处处理正常返回的数据
                if (goodsList != null && !goodsList.isEmpty()) {
                  mTabAllGoodsView.showNormalView();
                  mTabAllGoodsView.setGoodsListData(goodsList, isRefresh);
                } else if (isRefresh) {
                  mTabAllGoodsView.showErrorPage(EmptyPageType.EMPTY_PAGE);
                }
              }

              @Override
              public void onError(int code, String message) {
                super.onError(code, message);
                mTabAllGoodsView.requestComplete();
                // Rolls the page back after a failed load-more; e.g. a failed page "3" returns to
                // "2", so the next load-more asks for 3 again. A non-numeric page number is only
                // logged.
                if (!isRefresh) {
                  try {
                    mSearchGoodsParams.setPageNum(
                            String.valueOf(Integer.valueOf(mSearchGoodsParams.getPageNum()) - 1));
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
                // Code -10004 gets the EmptyPageType.WIFI page and every other code the
                // server-error page; both pages use this presenter as their click handler.
                if (code == -10004) {
                  mTabAllGoodsView.showErrorPage(EmptyPageType.WIFI, TabAllGoodsPresenter.this);
                } else {
                  mTabAllGoodsView.showErrorPage(EmptyPageType.SERVER_ERROR,
                          TabAllGoodsPresenter.this);
                }
              }
            });
  }

  /**
   * 单击进行布局切换
   * @param view obj
   */
  public void onClickChangeLayout(View view) {
    mTabAllGoodsView.changeLayout();
  }

  @Override
  public boolean onLoadMore() {
    isRefresh = false;
    if (isLastPage) {
      MyToast.show(getContext(), R.string.toast_has_last_page);
      mTabAllGoodsView.requestComplete();
      return isRefresh;
    } else {
      // If the stored page number cannot be parsed, the request falls back to page 1.
      int pageNum = 1;
      try {
        pageNum =Integer.valueOf(mSearchGoodsParams.getPageNum())+1;
      } catch (Exception e) {
        e.printStackTrace();
      }
      mSearchGoodsParams.setPageNum(String.valueOf(pageNum));
      requestData(false);
      return true;
    }
  }

  //=============刷新相关回调==================
  @Override
  public void onRefresh() {
    isRefresh = true;
    // A refresh always restarts at page 1 and requests without a loading overlay.
    mSearchGoodsParams.setPageNum("1");
    requestData(false);
  }

  //============缺省页面按钮点击事件============
  @Override
  public void onClick(View v) {
    // Retry from an empty or error page goes through the view's refreshData rather than calling
    // requestData directly.
    mTabAllGoodsView.refreshData();
  }

  /**
   * Returns the params object this presenter uses, so changes a caller makes apply to the next
   * request.
   */
  public SearchGoodsParams getSearchParams() {
    return mSearchGoodsParams;
  }

  /**
   * 初始化列表请求参数
   */
  public void initSearchParams() {
    String longitude = LocationUtils.INSTANCE.getCoordinate(this.getContext())[0];
    String latitude = LocationUtils.INSTANCE.getCoordinate(this.getContext())[1];
    Bundle bundle = getBundle();
    mSearchGoodsParams = new SearchGoodsParams("0");
    // getString returns null when the bundle has no keyword, so the search then runs with a null
    // keyword.
    mSearchGoodsParams.setKeyword(bundle.getString(SearchResultPresenter.KEY_WORD));
    mSearchGoodsParams.setOrder("0");//综合排序
    mSearchGoodsParams.setPageNum("1");
    mSearchGoodsParams.setLongitude(longitude);
    mSearchGoodsParams.setLatitude(latitude);
  }
}
