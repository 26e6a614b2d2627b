package com.calrezo.eabuyer.goods.event;

/**
 * Sticky event carrying the search keyword to the result pages.
 */
public class KeyEvent {

    private String key;

    public KeyEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
