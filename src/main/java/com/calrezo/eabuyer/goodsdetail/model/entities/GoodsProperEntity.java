/*
 * Holds one name and one value as plain strings, each null until set, with no parsing.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

/**
 * 商品规格参数：名称和取值
 */
public class GoodsProperEntity {

    private String name;
    private String val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
