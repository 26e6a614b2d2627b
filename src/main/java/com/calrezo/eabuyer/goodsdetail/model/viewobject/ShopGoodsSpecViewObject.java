/*
 * Describes one purchasable specification of a goods item for display: its id, name, stock, price,
 * how many are already in the cart, and whether it can be bought.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

public class ShopGoodsSpecViewObject {

    /**
     * 规格id
     */
    private String specId;
    /**
     * 规格名称
     */
    private String specName;
    /**
     * 规格库存
     */
    private String specInventory;
    /**
     * 规格价格
     */
    private String specPrice;
    /**
     * 规格在购物车中的数量
     */
    private String countIncart;
    /**
     * 该规格能否购买
     */
    private boolean canBuy;

    /**
     * canBuy is its own flag and is not derived here from the stock or cart count; it stays false
     * until set, so by default a spec reads as not buyable.
     */
    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public String getCountIncart() {
        return countIncart;
    }

    public void setCountIncart(String countIncart) {
        this.countIncart = countIncart;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecInventory() {
        return specInventory;
    }

    public void setSpecInventory(String specInventory) {
        this.specInventory = specInventory;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }
}
