/*
 * Fetches a page of goods for an ad id and returns nothing to the caller; the outcome goes out
 * through the default EventBus instead. Success posts the received NewTodayGoodGoodsEntity, and
 * failure posts a TabIndexEntityError. The GoodsListView given to the constructor is passed to
 * both BuyerCommonTransformer and BuyerCommonSubscriber.
 */
package com.calrezo.eabuyer.goods.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.common.model.PageModel;
import com.calrezo.eabuyer.goods.model.entity.NewTodayGoodGoodsEntity;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;
import com.calrezo.eabuyer.main.model.entity.TabIndexEntityError;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TodayGoodGoodsModel {


    private GoodsListView mView;

    public TodayGoodGoodsModel(GoodsListView mView) {
        this.mView = mView;
    }

    public void getTodayGoodGoodsList(String adid, PageModel pageModel) {
        Map<String, String> params = new HashMap<>();
        params.put("adid", adid);
        // Without a PageModel the request carries only adid and no paging fields.
        if (pageModel != null) {
            params.put("pagesize", "" + pageModel.getPageSize());
            params.put("pagenum", "" + pageModel.getPageNum());
        }
        RetrofitSingleton.getInstance().getHttpApiService().getTodayGoodGoodsList(params)
                .compose(new DefaultTransformer<NewTodayGoodGoodsEntity>())
                .compose(new BuyerCommonTransformer<NewTodayGoodGoodsEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<NewTodayGoodGoodsEntity>(mView) {
                    @Override
                    public void onNext(@NonNull NewTodayGoodGoodsEntity todayGoodGoodsEntity) {
                        // Only subscribers registered on the default EventBus for this entity type
                        // see the result.
                        EventBus.getDefault().post(todayGoodGoodsEntity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The base error handling runs first, then the error event is posted.
                        super.onError(code, message);
                        EventBus.getDefault().post(new TabIndexEntityError());
                    }
                });
    }
}
