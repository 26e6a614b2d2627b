/*
 * Empty class in the shop package, with no fields or methods.
 */
package com.calrezo.eabuyer.shop;

public class ShopContents {
}
