/*
 * Holds one product's data as Gson reads it from JSON, each field bound to a key by
 * @SerializedName, and exposes it through plain getters and setters with no checks or conversion.
 * Prices, fees, distance and the free-shipping flag stay strings exactly as sent. Only goodsState
 * and saledNum are ints. GoodsDetailModel nests one of these.
 */
package com.calrezo.buyer.goods.model;

import com.google.gson.annotations.SerializedName;
import com.calrezo.buyer.common.model.ImageUrlModel;

import java.io.Serializable;
import java.util.List;

public class GoodsModel implements Serializable {
	@SerializedName("pic")
	private String pic;
	@SerializedName("url")
	private String url;
	/**
	 * The key is spelled breif here and in the getter and setter, and another spelling in the
	 * annotation would stop Gson from filling this field.
	 */
	@SerializedName("breif")
	private String breif;
	@SerializedName("name")
	private String name;
	@SerializedName("category")
	private String category;
	/**
	 * Gson reads this key as an int: a missing key leaves 0, and a string value that is not a
	 * number makes parsing fail.
	 */
	@SerializedName("goodsState")
	private int goodsState;
	/**
	 * Price-like values are kept as strings, so a caller that adds or compares them must parse
	 * them first; as text, "10" sorts before "9.90".
	 */
	@SerializedName("drawPrice")
	private String drawPrice;
	@SerializedName("goodsType")
	private String goodsType;
	@SerializedName("goodsId")
	private String goodsId;
	@SerializedName("storePrice")
	private String storePrice;
	@SerializedName("price")
	private String price;
	@SerializedName("saledNum")
	private int saledNum;
	@SerializedName("webUrl")
	private String webUrl;
	@SerializedName("serviceUrl")
	private String serviceUrl;
	@SerializedName("toHomePrice")
	private String toHomePrice;
	@SerializedName("storeAddr")
	private String storeAddr;
	@SerializedName("deliveryFee")
	private String deliveryFee;
	@SerializedName("freeShipping")
	private String freeShipping;
	@SerializedName("supplyLocation")
	private String supplyLocation;
	/**
	 * Each entry is an ImageUrlModel. The list is null when the key is missing, and Java
	 * serialization of this object writes the list and its elements too.
	 */
	@SerializedName("viewPicList")
	private List<ImageUrlModel> viewPicList;
	@SerializedName("smallLogoUrl")
	private String smallLogoUrl;
	@SerializedName("bigLogoUrl")
	private String bigLogoUrl;
	/**
	 * Unlike the list of GoodsProperMode in GoodsDetailModel, this is a single string taken from
	 * its own goodsProper key.
	 */
	@SerializedName("goodsProper")
	private String goodsProper;
	@SerializedName("productId")
	private String productId;
	@SerializedName("distance")
	private String distance;
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public int getGoodsState() {
		return goodsState;
	}
	public void setGoodsState(int goodsState) {
		this.goodsState = goodsState;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getBreif() {
		return breif;
	}
	public void setBreif(String breif) {
		this.breif = breif;
	}
	public String getDrawPrice() {
		return drawPrice;
	}
	public void setDrawPrice(String drawPrice) {
		this.drawPrice = drawPrice;
	}
	public String getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStorePrice() {
		return storePrice;
	}
	public void setStorePrice(String storePrice) {
		this.storePrice = storePrice;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getSaledNum() {
		return saledNum;
	}
	public void setSaledNum(int saledNum) {
		this.saledNum = saledNum;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	public String getServiceUrl() {
		return serviceUrl;
	}
	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
	public String getToHomePrice() {
		return toHomePrice;
	}
	public void setToHomePrice(String toHomePrice) {
		this.toHomePrice = toHomePrice;
	}
	public String getStoreAddr() {
		return storeAddr;
	}
	public void setStoreAddr(String storeAddr) {
		this.storeAddr = storeAddr;
	}
	public String getDeliveryFee() {
		return deliveryFee;
	}
	public void setDeliveryFee(String deliveryFee) {
		this.deliveryFee = deliveryFee;
	}
	public String getFreeShipping() {
		return freeShipping;
	}
	public void setFreeShipping(String freeShipping) {
		this.freeShipping = freeShipping;
	}
	public String getSupplyLocation() {
		return supplyLocation;
	}
	public void setSupplyLocation(String supplyLocation) {
		this.supplyLocation = supplyLocation;
	}
	public List<ImageUrlModel> getViewPicList() {
		return viewPicList;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list show through
	 * getViewPicList.
	 */
	public void setViewPicList(List<ImageUrlModel> viewPicList) {
		this.viewPicList = viewPicList;
	}
	public String getSmallLogoUrl() {
		return smallLogoUrl;
	}
	public void setSmallLogoUrl(String smallLogoUrl) {
		this.smallLogoUrl = smallLogoUrl;
	}
	public String getBigLogoUrl() {
		return bigLogoUrl;
	}
	public void setBigLogoUrl(String bigLogoUrl) {
		this.bigLogoUrl = bigLogoUrl;
	}
	public String getGoodsProper() {
		return goodsProper;
	}
	public void setGoodsProper(String goodsProper) {
		this.goodsProper = goodsProper;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	
	
}
