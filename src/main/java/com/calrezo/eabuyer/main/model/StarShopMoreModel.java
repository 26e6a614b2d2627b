/*
 * Builds the paged star-shop request and either returns it as a Flowable or subscribes to it
 * itself. requestStarShopData fills the query map and calls the shared Retrofit service. getData
 * runs that same request through BuyerCommonTransformer and BuyerCommonSubscriber with the held
 * view, then posts each result on the default EventBus.
 */
package com.calrezo.eabuyer.main.model;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.main.model.entity.StarShopListEntity;
import com.calrezo.eabuyer.main.view.interfaces.StarShopMoreView;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StarShopMoreModel {
    /**
     * Stays null when the no-argument constructor is used; only getData reads it, and
     * requestStarShopData never does.
     */
    private StarShopMoreView mView;

    public StarShopMoreModel() {
    }

    /**
     * For the older star-shop presenter, which takes the result as a StarShopListEntity event.
     */
    public StarShopMoreModel(StarShopMoreView mView) {
        this.mView = mView;
    }

    /**
     * Requests one page and posts the StarShopListEntity on the default EventBus.
     */
    public void getData(String adid, String keyword, String pagesize, int pagenum) {
        requestStarShopData(adid, keyword, pagesize, pagenum)
                .compose(new BuyerCommonTransformer<StarShopListEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<StarShopListEntity>(mView) {
                    @Override
                    public void onNext(@NonNull StarShopListEntity starShopListEntity) {
                        // Results go to whatever EventBus subscribers accept StarShopListEntity,
                        // so getData itself returns nothing to the caller.
                        EventBus.getDefault().post(starShopListEntity);
                    }
                });
    }

    public Flowable<StarShopListEntity> requestStarShopData(String adid, String keyword, String pagesize, int pagenum) {
        Map<String, String> params = new HashMap<>();
        // Null or empty adid and keyword are sent as empty strings, so both keys are always
        // present with non-null values; pagesize is put as given.
        params.put("adid", TextUtils.isEmpty(adid) ? "" : adid);
        params.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        params.put("pagesize", pagesize);
        // pagenum is sent as decimal text, so 2 becomes "2".
        String pagenumS = String.valueOf(pagenum);
        params.put("pagenum", pagenumS);
        return RetrofitSingleton.getInstance().getHttpApiService().requestStarShopData(params).compose(new DefaultTransformer<StarShopListEntity>());
    }
}
