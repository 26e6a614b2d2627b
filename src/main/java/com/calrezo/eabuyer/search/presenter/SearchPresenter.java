/*
 * Feeds the hot-keyword block of the search screen: on attach it requests hot keywords from
 * SearchKeywordsModel and falls back to the locally stored search history if that request fails.
 * Both paths go through showcase, which builds a HotSearchViewModel that is visible only when the
 * list holds at least one keyword.
 */
package com.calrezo.eabuyer.search.presenter;

import android.view.View;

import com.calrezo.eabuyer.search.model.HotSearchViewModel;
import com.calrezo.eabuyer.search.model.SearchHistoryContentPreferences;
import com.calrezo.eabuyer.search.model.SearchKeywordsModel;
import com.calrezo.eabuyer.search.view.interfaces.ISearchView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.jakewharton.rxbinding2.InitialValueObservable;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BuyerCommonPresenter<ISearchView> {
  private SearchKeywordsModel hotSearchKeywordsModel;
  private String keyword;

  public SearchPresenter() {
    hotSearchKeywordsModel = new SearchKeywordsModel();
  }

  @Override
  protected void onAttachView(ISearchView view) {
    super.onAttachView(view);
    // The request starts on every attach, so reattaching the view fetches the keywords again.
    hotSearchKeywordsModel.getHotSearchKeywords()
            .compose(new BuyerCommonTransformer<List<String>>(mView))
            .subscribe(new BuyerCommonSubscriber<List<String>>(mView) {
              @Override
              public void onNext(List<String> value) {
                super.onNext(value);
                showcase(value);
              }

              @Override
              public void onError(int code, String message) {
                super.onError(code, message);
                // On failure the saved search history is shown in place of the hot keywords.
                List<String> keywords = SearchHistoryContentPreferences.getInstance().
                        getSearchHistoryList();
                showcase(keywords);
              }
            });
  }

  private void showcase(List<String> value) {
    HotSearchViewModel hotSearchViewModel = new HotSearchViewModel();
    // Null or empty input hides the block and passes an empty list rather than null.
    if (null != value && value.size() > 0) {
      hotSearchViewModel.setVisibility(View.VISIBLE);
      hotSearchViewModel.setKeywords(value);
    } else {
      hotSearchViewModel.setVisibility(View.GONE);
      hotSearchViewModel.setKeywords(new ArrayList<String>());
    }
    mView.showHotSearch(hotSearchViewModel);
  }

  public void getRecommendWords(InitialValueObservable<CharSequence> editTextObservable) {
  }
}
