/*
 * Empty marker interface that declares no methods, so implementing it requires nothing.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository.interfaces;

public interface IScOperation {
}
