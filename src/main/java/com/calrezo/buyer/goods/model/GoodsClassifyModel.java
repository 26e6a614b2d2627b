/*
 * Pairs a private name string with a logo string, and declares no methods.
 */
package com.calrezo.buyer.goods.model;

public class GoodsClassifyModel {
	private String name;
	private String logo;
	
}
