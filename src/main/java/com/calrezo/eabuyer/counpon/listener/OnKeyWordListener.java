/*
 * Callback interface that hands a search key string to its implementer.
 */
package com.calrezo.eabuyer.counpon.listener;

public interface OnKeyWordListener {
    void onSearchResult(String key);
}
