package com.calrezo.eabuyer.main.model;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.main.model.entity.StarShopListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class StarShopMoreModel {
    /**
     * Builds the query for one page of star shops. A null or empty adid or keyword is sent as an
     * empty string, but pagesize goes in as given.
     */
    public Flowable<StarShopListEntity> requestStarShopData(String adid, String keyword, String pagesize, int pagenum) {
        Map<String, String> params = new HashMap<>();
        params.put("adid", TextUtils.isEmpty(adid) ? "" : adid);
        params.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        params.put("pagesize", pagesize);
        // Page 3 is sent as the text "3".
        String pagenumS = String.valueOf(pagenum);
        params.put("pagenum", pagenumS);
        return RetrofitSingleton.getInstance().getHttpApiService().requestStarShopData(params).compose(new DefaultTransformer<StarShopListEntity>());
    }
}
