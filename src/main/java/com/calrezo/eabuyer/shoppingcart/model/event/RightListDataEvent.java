/*
 * An event holding one boolean for the right list's visibility. Unlike LeftListDataEvent, its
 * getter uses the is-prefix form.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class RightListDataEvent {

    private boolean rightVisibility;

    public RightListDataEvent(boolean rightVisibility){
        this.rightVisibility = rightVisibility;
    }

    public boolean isRightVisibility() {
        return rightVisibility;
    }

    public void setRightVisibility(boolean rightVisibility) {
        this.rightVisibility = rightVisibility;
    }
}
