/*
 * Converts a supplier goods page into the flagship goods list view object as an RxJava mapping
 * step. Every apply call fills and returns the view object handed to the constructor. That one
 * instance therefore carries the latest page's total, last-page flag and goods, and each call
 * replaces the earlier goods rather than appending to them.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.function;

import android.content.Context;

import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierGoodsEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.FlagShipGoodsListViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.FlagShipGoodsViewObject;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 供货商旗舰店商品列表转换
 */

public class FlagShipSearchFunction implements Function<SupplierGoodsEntity, FlagShipGoodsListViewObject> {
    private Context context;
    private FlagShipGoodsListViewObject viewObject;
    public FlagShipSearchFunction(Context context, FlagShipGoodsListViewObject viewObject) {
        this.context=context;
        this.viewObject=viewObject;

    }
    /**
     * Wraps each goods entity in its own FlagShipGoodsViewObject, keeping list order. A null or
     * empty goods list gives an empty list, never null.
     */
    @Override
    public FlagShipGoodsListViewObject apply(@NonNull SupplierGoodsEntity supplierGoodsEntity) throws Exception {

        viewObject.setTotal(supplierGoodsEntity.getTotal());
        viewObject.setIsLastPage(supplierGoodsEntity.getIsLastPage());
        List<ShopGoodsBasicSchemaEntity> goodsList= supplierGoodsEntity.getGoodsList();
        List<FlagShipGoodsViewObject>  viewObjectList = new ArrayList<>();
        if (goodsList!=null&&goodsList.size()>0){
            for (int i=0;i<goodsList.size();i++){
                ShopGoodsBasicSchemaEntity shopGoodsBasicSchemaEntity =goodsList.get(i);
                FlagShipGoodsViewObject viewObject=new FlagShipGoodsViewObject(shopGoodsBasicSchemaEntity);
                viewObjectList.add(viewObject);
            }
        }
        // viewObject is the field again here, because the loop's local variable of the same name
        // is out of scope.
        viewObject.setGoodsList(viewObjectList);
        return viewObject;
    }
}
