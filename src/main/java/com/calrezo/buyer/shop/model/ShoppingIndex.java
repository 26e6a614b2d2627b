/*
 * Groups a parent name, one store and its goods list with a separate emptiness flag, so they can
 * be passed around as one unit.
 */
package com.calrezo.buyer.shop.model;

import com.calrezo.buyer.goods.model.GoodsModel;

import java.util.ArrayList;
import java.util.List;

public class ShoppingIndex {
	private String parentName;

	/**
	 * Starts as an empty list, so getItemList returns null only after setItemList(null); the
	 * getter returns this same list object, so a caller's changes to it are kept here.
	 */
	private List<GoodsModel> itemList = new ArrayList<GoodsModel>();
	private ShopModel shopModel;
	private boolean isEmpty;

	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public List<GoodsModel> getItemList() {
		return itemList;
	}
	public void setItemList(List<GoodsModel> itemList) {
		this.itemList = itemList;
	}
	public ShopModel getShopModel() {
		return shopModel;
	}
	public void setShopModel(ShopModel shopModel) {
		this.shopModel = shopModel;
	}
	public boolean isEmpty() {
		return isEmpty;
	}
	/**
	 * Only stores the flag, which is not derived from itemList and can disagree with it.
	 */
	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}
}
