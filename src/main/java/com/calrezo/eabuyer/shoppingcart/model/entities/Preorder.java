/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

public class Preorder {
}
