package com.calrezo.eabuyer.goods.event;

/**
 * Posted after a search page loads: whether its result list is empty.
 */
public class SelfSearchEmptyEvent {

    private boolean empty;

    public SelfSearchEmptyEvent(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }
}
