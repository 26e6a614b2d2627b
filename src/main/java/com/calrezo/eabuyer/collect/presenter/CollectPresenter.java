/*
 * On attach, reads the int "index" from the presenter's bundle and passes it to the view's
 * callBack; Bundle.getInt gives 0 when the key is missing.
 */
package com.calrezo.eabuyer.collect.presenter;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.collect.interfaces.ICollectView;

/**
 *
 * Description :  收藏Presenter
 * PackageName : com.calrezo.eabuyer.collect.presenter
 */

public class CollectPresenter extends Presenter<ICollectView> {
    @Override
    protected void onAttachView(ICollectView view) {
        super.onAttachView(view);
        //用来记录当前是哪个fragment
        int index = getBundle().getInt("index");
        view.callBack(index);
    }
}
