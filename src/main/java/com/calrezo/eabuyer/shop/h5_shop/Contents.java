/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.calrezo.eabuyer.shop.h5_shop;

public class Contents {
}
