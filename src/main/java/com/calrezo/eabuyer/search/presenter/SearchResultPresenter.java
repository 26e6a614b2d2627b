/*
 * Presenter for the search result screen; it defines KEY_WORD, the bundle key that
 * TabAllGoodsPresenter uses to read the search keyword.
 */
package com.calrezo.eabuyer.search.presenter;

import android.os.Bundle;

import com.cyvirel.baseframework.mvp.presenter.CommonPresenter;
import com.calrezo.eabuyer.search.view.interfaces.ISearchResultView;

public class SearchResultPresenter extends CommonPresenter<ISearchResultView> {
  public static final String KEY_WORD = "key_word";

  @Override
  protected void onAttachView(ISearchResultView view) {
    super.onAttachView(view);
    Bundle bundle = getBundle();
    bundle.getString(KEY_WORD);
  }
}
