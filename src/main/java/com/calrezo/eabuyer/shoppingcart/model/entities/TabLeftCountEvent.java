/*
 * A counter that addLeft raises by one and getLeftCount reports capped at 99.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

public class TabLeftCountEvent {

    private int leftCount;

    public void addLeft() {
        leftCount++;
    }

    public int getLeftCount() {
        // Reading writes the cap back, so the stored count drops to 99.
        if (leftCount > 99) {
            leftCount = 99;
        }
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }
}
