/*
 * Contract for a tabbed introduction view whose presenter fills in tab titles and page fragments.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces;

import android.support.v4.app.Fragment;

import com.calrezo.eabuyer.goodsdetail.groupon.presenter.GrouponDetailPresenter;

public interface IGrouponIntroductView {

    GrouponDetailPresenter getRootPresenter();

    void setTitles(String[] titles);

    void setFragments(Fragment[] fragments);
}
