/*
 * A counter that addRight raises by one and getRightCount reports capped at 99.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

public class TabRightCountEvent {
    private int rightCount;

    public void addRight() {
        rightCount++;
    }

    public int getRightCount() {
        // Reading writes the cap back, so the stored count drops to 99.
        if (rightCount > 99) {
            rightCount = 99;
        }
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }
}
