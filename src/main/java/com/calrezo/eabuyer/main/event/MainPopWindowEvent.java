/*
 * Generic one-value event wrapper: the payload is fixed at construction and read back through
 * getK.
 */
package com.calrezo.eabuyer.main.event;

/**
 * 描述:首页弹窗广告事件，携带弹窗数据
 */
public class MainPopWindowEvent<K> {

    private K k;

    public MainPopWindowEvent(K k) {
        this.k = k;
    }

    public K getK() {
        return k;
    }
}
