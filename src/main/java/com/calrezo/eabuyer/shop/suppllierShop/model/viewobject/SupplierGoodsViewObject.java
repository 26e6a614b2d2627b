/*
 * Read-only, serializable copy of a supplier goods page's last-page flag, total, flag and goods
 * list, taken from a SupplierGoodsEntity at construction.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.viewobject;

import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierGoodsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌精选商品返回数据
 */

public class SupplierGoodsViewObject implements Serializable{
    private String isLastPage;//是否最后一页
    private String total;//总条数
    private String flag;//标识
    /**
     * The constructor replaces this empty list with the entity's list, so getGoodsList returns
     * whatever the entity held, null included. Serializing this object also needs each listed
     * entity to be serializable.
     */
    private List<ShopGoodsBasicSchemaEntity> goodsList=new ArrayList<>();
    public SupplierGoodsViewObject(SupplierGoodsEntity entity){
        this.isLastPage=entity.getIsLastPage();
        this.total=entity.getTotal();
        this.flag=entity.getFlag();
        this.goodsList=entity.getGoodsList();
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public String getTotal() {
        return total;
    }

    public String getFlag() {
        return flag;
    }

    public List<ShopGoodsBasicSchemaEntity> getGoodsList() {
        return goodsList;
    }
}
