/*
 * An event carrying a single visibility flag for the left list. The flag is fixed by the
 * constructor and can be changed with the setter.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class LeftListDataEvent {
    private boolean leftVisibility;

    public LeftListDataEvent(boolean leftVisibility) {
        this.leftVisibility = leftVisibility;
    }

    public boolean getLeftVisibility() {
        return leftVisibility;
    }

    public void setLeftVisibility(boolean leftVisibility) {
        this.leftVisibility = leftVisibility;
    }


}
