/*
 * Base list item that carries a row type, either GOODS_ITEM or FOOT_ITEM. A new instance is
 * FOOT_ITEM until setGoodsVmType changes it.
 */
package com.calrezo.eabuyer.collect.viewmodel;

public class GoodsVM {
    public static final int GOODS_ITEM = 0;
    public static final int FOOT_ITEM = 1;
    private int goodsVmType = FOOT_ITEM;

    public int getGoodsVmType() {
        return goodsVmType;
    }

    public void setGoodsVmType(int goodsVmType) {
        this.goodsVmType = goodsVmType;
    }
}
