/*
 * Store group in the cart, holding a store ID and name, its own checked flag, delivery fee,
 * minimum, area and time-window strings, and a list of Goods. The child-access methods index
 * straight into goodsList, and copyNoList builds a copy with the same store and delivery fields
 * but no goods. goodsList is never created here, so setGoodsList must be called before
 * addChildrenItem, getChildrenCount or getChildItem, or they throw NullPointerException. The
 * store's checked flag is not linked to the flags of its goods.
 */
package com.calrezo.buyer.shoppingcart.model;

import java.util.List;

public class Shop {
	
	/**
	 * 门店ID
	 */
	private String storeId;

	/**
	 * 门店名称(可交UI层处理，非必传)
	 */
	private String storeName;
	
	/**
	 * 是否选中
	 */
	private boolean checked;
	
	private List<Goods> goodsList;

	/**
	 * 送货上门费用
	 */
	private String toHomeFee;

	/**
	 * 送货上门最低费用
	 */
	private String minToHomePrice;

	/**
	 * 送货区域
	 */
	private String toHomeArea;

	/**
	 * 送货上门开始时间
	 */
	private String toHomeStarTime;

	/**
	 * 送货上门结束时间
	 */
	private String toHomeEndTime;
	
	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	
	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public void setChecked(boolean isChecked) {
		this.checked = isChecked;
	}
	
	/**
	 * 改变checkBox状态
	 */
	public void toggle(){
		checked = !checked;
	}
	
	/**
	 * 增加子选项
	 */
	public void addChildrenItem(Goods item){
		goodsList.add(item);
	}
	
	public int getChildrenCount(){
		return goodsList.size();
	}
	
	/**
	 * Returns the goods at this index of goodsList; an index outside 0 to size minus 1 throws
	 * IndexOutOfBoundsException, as the List contract requires.
	 */
	public Goods getChildItem(int groupPosition){
		return goodsList.get(groupPosition);
	}

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public String getToHomeFee() {
		return toHomeFee;
	}

	public void setToHomeFee(String toHomeFee) {
		this.toHomeFee = toHomeFee;
	}

	public String getMinToHomePrice() {
		return minToHomePrice;
	}

	public void setMinToHomePrice(String minToHomePrice) {
		this.minToHomePrice = minToHomePrice;
	}

	public String getToHomeArea() {
		return toHomeArea;
	}

	public void setToHomeArea(String toHomeArea) {
		this.toHomeArea = toHomeArea;
	}

	public String getToHomeStarTime() {
		return toHomeStarTime;
	}

	public void setToHomeStarTime(String toHomeStarTime) {
		this.toHomeStarTime = toHomeStarTime;
	}

	public String getToHomeEndTime() {
		return toHomeEndTime;
	}

	public void setToHomeEndTime(String toHomeEndTime) {
		this.toHomeEndTime = toHomeEndTime;
	}

	/**
	 * 复制店铺，不持有商品
     */
	public static Shop copyNoList(Shop shop) {
		// The copy keeps the default checked value false and a null goodsList, so a new list must
		// be set before goods are added to it.
		Shop empty = new Shop();
		empty.setStoreId(shop.getStoreId());
		empty.setStoreName(shop.getStoreName());
		empty.setToHomeFee(shop.getToHomeFee());
		empty.setMinToHomePrice(shop.getMinToHomePrice());
		empty.setToHomeArea(shop.getToHomeArea());
		empty.setToHomeStarTime(shop.getToHomeStarTime());
		empty.setToHomeEndTime(shop.getToHomeEndTime());
		return empty;
	}
}
