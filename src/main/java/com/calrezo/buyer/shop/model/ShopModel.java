/*
 * Holds one store's data as plain strings, with getters and setters that neither check nor convert
 * the values. ShopsSearchFragment fills the id, name, logo URL, address, type, coordinates and
 * brief from each storeList entry and leaves the other fields null. Any field a response omits
 * also stays null.
 */
package com.calrezo.buyer.shop.model;

public class ShopModel {
	/**
	 * rangeName, shopWeixin and rangeNum are not filled by the search parsing, so they are null
	 * for rows built there.
	 */
	private String rangeName;
	private String storeId;//店铺Id
	private String storeName;//店铺名称
	private String storeLogourl;//店铺logo
	private String storeAddr;//店铺地址
	private String shopWeixin;
	private String storeType;
	private String rangeNum;
	/**
	 * toHomeStarTime and toHomeEndTime are plain strings, so their format is not enforced here.
	 */
	private String toHomeStarTime;
	private  String toHomeEndTime;
	/**
	 * Coordinates keep the text from the response, so a caller must parse them before doing any
	 * math with them.
	 */
	private String storeLongitude ;//店铺经度
	private String storeLatitude;//店铺纬度
	private  String storeBrief;//店铺简介

	public String getRangeName() {
		return rangeName;
	}

	public void setRangeName(String rangeName) {
		this.rangeName = rangeName;
	}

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

	public String getStoreLogourl() {
		return storeLogourl;
	}

	public void setStoreLogourl(String storeLogourl) {
		this.storeLogourl = storeLogourl;
	}

	public String getStoreAddr() {
		return storeAddr;
	}

	public void setStoreAddr(String storeAddr) {
		this.storeAddr = storeAddr;
	}

	public String getShopWeixin() {
		return shopWeixin;
	}

	public void setShopWeixin(String shopWeixin) {
		this.shopWeixin = shopWeixin;
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	public String getRangeNum() {
		return rangeNum;
	}

	public void setRangeNum(String rangeNum) {
		this.rangeNum = rangeNum;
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

	public String getStoreLongitude() {
		return storeLongitude;
	}

	public void setStoreLongitude(String storeLongitude) {
		this.storeLongitude = storeLongitude;
	}

	public String getStoreLatitude() {
		return storeLatitude;
	}

	public void setStoreLatitude(String storeLatitude) {
		this.storeLatitude = storeLatitude;
	}

	public String getStoreBrief() {
		return storeBrief;
	}

	public void setStoreBrief(String storeBrief) {
		this.storeBrief = storeBrief;
	}
}
