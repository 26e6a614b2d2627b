/*
 * Presenter that asks SecKillModel for flash-sale data and receives the answer as a
 * TabGoodGoodsEntity posted on the default EventBus. It registers on that bus in onCreate and
 * unregisters in onDetachView, so events arrive only between those two calls. onEvent parses the
 * entity's JSON result into a TabGoodGoodsViewModel and passes it to the view.
 */
package com.calrezo.eabuyer.main.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.main.model.SecKillModel;
import com.calrezo.eabuyer.main.model.entity.TabGoodGoodsEntity;
import com.calrezo.eabuyer.main.model.viewmodel.TabGoodGoodsViewModel;
import com.calrezo.eabuyer.main.view.interfaces.SecKillView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 抄底秒杀: requests the flash-sale goods (/newbuyer/33/goods/goodgoodsad.do, adtype 3) and renders
 * the result, which SecKillModel delivers over EventBus.
 */
public class SecKillPresenter extends Presenter<SecKillView> {

    private SecKillModel secKillModel = new SecKillModel();

    public void getSecKill() {
        // Returns immediately; the data comes back later through onEvent, not as a return value.
        secKillModel.getSecKill();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before getSecKill is called, or the reply event is missed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        // Unregistering when the view detaches stops onEvent from reaching a view that is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TabGoodGoodsEntity tabGoodGoodsEntity) {
        // A null entity or an empty result string is ignored, leaving the view unchanged.
        if (tabGoodGoodsEntity != null) {
            String result = tabGoodGoodsEntity.getResult();
            if (!TextUtils.isEmpty(result)) {
                TabGoodGoodsViewModel model = JsonUtils.parseJson(result, TabGoodGoodsViewModel.class);
                getView().renderSecKillView(model);
            }
        }
    }
}
