/*
 * Single-callback listener that is told only that data changed, with no payload.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository.interfaces;

public interface ScObserver {

    void onDataChanged();

}
