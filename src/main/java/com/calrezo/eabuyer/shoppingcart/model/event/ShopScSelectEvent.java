/*
 * An event pairing a primitive hasCheck flag with a boxed selectAll value.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class ShopScSelectEvent {
    private boolean hasCheck;
    /**
     * Boxed, so it can be null as a third state; unboxing a null value from isSelectAll() into a
     * boolean throws NullPointerException.
     */
    private Boolean selectAll;

    public ShopScSelectEvent(boolean hasCheck, Boolean selectAll) {
        this.hasCheck = hasCheck;
        this.selectAll = selectAll;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }

    public Boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(Boolean selectAll) {
        this.selectAll = selectAll;
    }

}
