/*
 * Empty interface that only supplies a shared type; it declares no methods.
 */
package com.calrezo.eabuyer.search.model;

public interface IFilterViewModel {
}
