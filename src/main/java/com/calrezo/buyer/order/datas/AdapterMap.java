/*
 * Keeps one lazily created AdapterMap instance and a static SparseArray of views keyed by int;
 * callers reach the instance only through getInstance, since the constructor is private.
 */
package com.calrezo.buyer.order.datas;

import android.util.SparseArray;
import android.view.View;

public class AdapterMap {

    private static AdapterMap map;

    private static SparseArray<View> maps = new SparseArray<View>();


    private AdapterMap() {

    }

    public static AdapterMap getInstance() {
        if (map == null) {
            // The second null check runs under the class lock, so of threads that all saw null
            // outside, only the first to take the lock creates the instance.
            synchronized (AdapterMap.class) {
                if (map == null) {
                    map = new AdapterMap();
                }
            }
        }
        return map;
    }


    public void add() {

    }


}
