/*
 * Serializable pair of filter choices for the nearby shop list: a free-shipping-only flag and a
 * minimum delivery amount kept as text.
 */
package com.calrezo.eabuyer.nearby.model;

import java.io.Serializable;

public class NearByFilterResult implements Serializable {
    //是否只显示免配送费店铺
    private boolean isFreeShippingFee = false;
    //显示大于等于该金额的店铺
    private String delivery_amount = "";

    /**
     * The only constructor sets both fields, so the initial values above are always replaced by
     * the arguments, including a null amount.
     */
    public NearByFilterResult(boolean isFreeShippingFee, String delivery_amount) {
        this.isFreeShippingFee = isFreeShippingFee;
        this.delivery_amount = delivery_amount;
    }

    public boolean isFreeShippingFee() {
        return isFreeShippingFee;
    }

    public void setFreeShippingFee(boolean freeShippingFee) {
        isFreeShippingFee = freeShippingFee;
    }

    public String getDeliveryAmount() {
        return delivery_amount;
    }

    public void setDeliveryAmount(String delivery_amount) {
        this.delivery_amount = delivery_amount;
    }
}
