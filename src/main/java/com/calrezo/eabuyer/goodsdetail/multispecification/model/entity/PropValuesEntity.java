/*
 * Serializable name and value pair of strings, one per spec of a SKUEntity, with no checks on
 * either.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.entity;

import java.io.Serializable;

/**
 * 一个 SKU 的一项规格取值：规格名和值
 */
public class PropValuesEntity implements Serializable {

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
