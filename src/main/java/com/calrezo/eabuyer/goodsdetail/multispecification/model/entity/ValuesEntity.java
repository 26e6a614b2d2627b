/*
 * Serializable holder of one string value, stored as given with no checks.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.entity;

import java.io.Serializable;

/**
 * 规格名下的一个可选值
 */
public class ValuesEntity implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
