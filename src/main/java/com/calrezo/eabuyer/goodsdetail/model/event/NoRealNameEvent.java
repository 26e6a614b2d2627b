package com.calrezo.eabuyer.goodsdetail.model.event;

/**
 * Posted when settling fails because the buyer has no real-name certification (states 3829010 to
 * 3829012).
 */
public class NoRealNameEvent {

    private int state;

    public NoRealNameEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
