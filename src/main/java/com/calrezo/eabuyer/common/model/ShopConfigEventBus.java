/*
 * Immutable message carrying an int type; CATEGORY, with value 1, is the only type constant
 * defined here.
 */
package com.calrezo.eabuyer.common.model;

public class ShopConfigEventBus {
    public static final int CATEGORY = 1;

    private int type;

    public ShopConfigEventBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
