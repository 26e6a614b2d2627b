/*
 * Contract for the SecKill screen, which is given one TabGoodGoodsViewModel to render.
 */
package com.calrezo.eabuyer.main.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.main.model.viewmodel.TabGoodGoodsViewModel;

public interface SecKillView extends MvpView {
    void renderSecKillView(TabGoodGoodsViewModel model);
}
