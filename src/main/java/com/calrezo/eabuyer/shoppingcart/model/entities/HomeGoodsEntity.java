/*
 * Extends BaseGoodsEntity with a store id and a to-home price, and overrides copy so it also takes
 * specId and specName.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

public class HomeGoodsEntity extends BaseGoodsEntity {
    private String storeId;
    private String toHomePrice;
    public String getStoreId() {
        return storeId;
    }
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public String getToHomePrice() {
        return toHomePrice;
    }
    public void setToHomePrice(String toHomePrice) {
        this.toHomePrice = toHomePrice;
    }

    @Override
    public void copy(BaseGoodsEntity eqWebGoods) {
        super.copy(eqWebGoods);

        // Runs after super.copy, so for an argument that is not a HomeGoodsEntity the base copy
        // has already happened when this cast throws ClassCastException.
        HomeGoodsEntity goods = (HomeGoodsEntity)eqWebGoods;
        specId = goods.getSpecId();
        specName = goods.getSpecName();
    }
}
