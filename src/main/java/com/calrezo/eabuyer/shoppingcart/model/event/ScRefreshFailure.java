/*
 * A marker event posted by ScContentProvider.refresh when the cart list request fails.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class ScRefreshFailure {

    public ScRefreshFailure(){

    }
}
