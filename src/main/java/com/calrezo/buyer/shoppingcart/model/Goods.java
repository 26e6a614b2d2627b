/*
 * Mutable cart line item holding a goods ID, a quantity and three price variants, plus name, image
 * URL, type, status and a checked flag. curGroup and curChild record where the item sits in a
 * grouped list, so a caller can find its position from the item alone. The quantity and prices are
 * stored as strings, so any arithmetic must parse them first and handle null or non-numeric text.
 */
package com.calrezo.buyer.shoppingcart.model;

public class Goods {
	
	/**
	 * 当前所在的Group
	 */
	private int curGroup;
	
	/**
	 * 当前所在的Children
	 */
	private int curChild;
	

	/**
	 * 商品ID
	 */
	private String goodsId;

	/**
	 * 购买数量
	 */
	private String numInCart;

	/**
	 *  商品零售价格
	 */
	private String price;

	/**
	 * 商品门店价格
	 */
	private String storePrice;

	/**
	 * 商品送货上门价格
	 */
	private String toHomePrice;

	/**
	 * 商品名称(可交给UI层处理，非必传）
	 */
	private String name;

	/**
	 * 	商品图片地址(可交给UI层处理，非必传）
	 */
	private String logoUrl;

	/**
	 * 	选中状态
	 */
	private boolean checked;

	/**
	 * 类型
	 */
	private String goodsType;

	/**
	 * 商品状态
	 */
	private String goodsStatus;

	public String getGoodsStatus() {
		return goodsStatus;
	}

	public void setGoodsStatus(String goodsStatus) {
		this.goodsStatus = goodsStatus;
	}

	public int getCurGroup() {
		return curGroup;
	}

	public void setCurGroup(int curGroup) {
		this.curGroup = curGroup;
	}

	public int getCurChild() {
		return curChild;
	}

	public void setCurChild(int curChild) {
		this.curChild = curChild;
	}

	public String getGoodsId() {
		return goodsId;
	}
	
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
		
	public String getNumInCart() {
		return numInCart;
	}

	public void setNumInCart(String numInCart) {
		this.numInCart = numInCart;
	}
	
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getStorePrice() {
		return storePrice;
	}

	public void setStorePrice(String storePrice) {
		this.storePrice = storePrice;
	}
	
	public String getToHomePrice() {
		return toHomePrice;
	}

	public void setToHomePrice(String toHomePrice) {
		this.toHomePrice = toHomePrice;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean isSelected) {
		this.checked = isSelected;
	}
	
	/**
	 * 改变状态（选中->未选中  未选中->选中）
	 */
	public void toggle(){
		// Flipping rather than setting means two calls restore the original state. The Shop that
		// holds this item has its own checked flag, which this call leaves unchanged, so callers
		// must keep the two in step themselves.
		checked = !checked;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
}
