/*
 * Maps a star shop list page onto the view object given at construction and returns that same
 * instance on every call, copying the last-page flag, total and list unchanged.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.function;

import android.content.Context;

import com.calrezo.eabuyer.main.model.entity.StarShopListEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.StarShopMoreViewObject;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class StarShopMoreFunction implements Function<StarShopListEntity, StarShopMoreViewObject> {
    private Context context;
    private StarShopMoreViewObject viewObject;
    public StarShopMoreFunction(Context context,StarShopMoreViewObject viewObject){
        this.context = context;
        this.viewObject = viewObject;
    }

    @Override
    public StarShopMoreViewObject apply(@NonNull StarShopListEntity entity) throws Exception {
        viewObject.setIsLastPage(entity.getIsLastPage());
        viewObject.setTotal(entity.getTotal());
        // The list is passed through with no conversion and no null check in this method.
        viewObject.setList(entity.getList());
        return viewObject;
    }
}
