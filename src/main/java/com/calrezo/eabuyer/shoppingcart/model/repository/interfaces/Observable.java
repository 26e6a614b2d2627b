/*
 * Generic contract for adding and removing listeners of type T; it has no notify method.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository.interfaces;

public interface Observable<T> {

    void register(T od);

    void unregister(T od);

}
