/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.calrezo.eabuyer.main.model.entity;

public class TabGoodGoodsEntityError {
}
