/*
 * Carries one goods item's data as a Gson-mapped bean with no logic of its own. Annotated fields
 * bind to the key named in @SerializedName, and unannotated ones bind to their field names under
 * default naming. Every accessor gets or sets exactly one field, so no call order matters. Prices,
 * discount, inventory and counts are Strings, except the int fields saledNum and goodsState.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import com.google.gson.annotations.SerializedName;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;

import java.util.List;

public class GoodsSettleEntity {

	@SerializedName("goodsId")
	private String goodsId;
	@SerializedName("name")
	private String name;
	@SerializedName("storePrice")
	private String storePrice;
	/**
	 * Public while the other fields are private, so code can read or write it directly as well as
	 * through getOriginStorePrice. It has no annotation and binds under its field name.
	 */
	public String originStorePrice;//签约价格
	@SerializedName("price")
	private String price;
	/**
	 * An int rather than a String, so a missing key leaves it 0.
	 */
	@SerializedName("saledNum")
	private int saledNum;
	@SerializedName("webUrl")
	private String webUrl;
	@SerializedName("serviceUrl")
	private String serviceUrl;
	@SerializedName("pic")
	private String pic;
	@SerializedName("productId")
	private String productId;
	@SerializedName("toHomePrice")
	private String toHomePrice;
	@SerializedName("storeAddr")
	private String storeAddr;
	@SerializedName("deliveryFee")
	private String deliveryFee;
	@SerializedName("freeShipping")
	private String freeShipping;
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Returns the raw string. price, storePrice, toHomePrice, drawPrice and originStorePrice are
	 * independent fields, and none is derived from another here.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Declared between accessors; field order has no effect on Gson binding.
	 */
	@SerializedName("supplyLocation")
	private String supplyLocation;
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

	/**
	 * Null when the JSON has no viewPicList key, so callers check before iterating. Each element
	 * is an ImageUrlEntity.
	 */
	@SerializedName("viewPicList")
	private List<ImageUrlEntity> viewPicList;
	@SerializedName("smallLogoUrl")
	private String smallLogoUrl;
	@SerializedName("bigLogoUrl")
	private String bigLogoUrl;
	@SerializedName("goodsProper")
	private String goodsProper;
	@SerializedName("distance")
	private String distance;
	/**
	 * Gson builds instances through the implicit no-argument constructor, so this initializer runs
	 * first and the value stays 10.0 when the JSON omits the key. An explicit null in the JSON
	 * overwrites it.
	 */
	@SerializedName("discount")
	private String discount = "10.0";

	/**
	 * Renaming any of these unannotated fields changes the JSON key it binds to, unlike the
	 * annotated fields above.
	 */
	private String specId;
	private String specName;
	/**
	 * A String, like the purchase-limit fields below, so it must be parsed before any counting;
	 * nothing here validates it.
	 */
	private String goodsCount;
	private String combineInfoName;
	private String combineInfoId;
	
	/**限购数量**/
	private String limitNum;
	//有购买的数量
	private String haveBuy;
	/**是否限购**/
	private String limitBuy;
	

	public String getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getLimitBuy() {
		return limitBuy;
	}

	public void setLimitBuy(String limitBuy) {
		this.limitBuy = limitBuy;
	}

	public String getCombineInfoName() {
		return combineInfoName;
	}

	public void setCombineInfoName(String combineInfoName) {
		this.combineInfoName = combineInfoName;
	}

	public String getCombineInfoId() {
		return combineInfoId;
	}

	public void setCombineInfoId(String combineInfoId) {
		this.combineInfoId = combineInfoId;
	}

	public String getOriginStorePrice() {
		return originStorePrice;
	}

	public void setOriginStorePrice(String originStorePrice) {
		this.originStorePrice = originStorePrice;
	}

	/**
	 * Shipping, inventory and status values are Strings held as received. This class neither
	 * parses nor cross-checks them, for example freeShippingAmt against price.
	 */
	@SerializedName("freeShippingTag")
	private String freeShippingTag;
	@SerializedName("deliverySupport")
	private String deliverySupport;
	@SerializedName("freeShippingAmt")
	private String freeShippingAmt;
	@SerializedName("goodsInventory")
	private String goodsInventory;
	@SerializedName("sendOffAddress")
	private String sendOffAddress;
	@SerializedName("status")
	private String status;

	@SerializedName("category")
	private String category;
	/**
	 * An int that defaults to 0 when absent, unlike the String-typed status above.
	 */
	@SerializedName("goodsState")
	private int goodsState;
	@SerializedName("goodsType")
	private String goodsType;
	//预付款
	@SerializedName("drawPrice")
	private String drawPrice;

	/**
	 * The JSON key is spelled breif, matching the field and accessor names.
	 */
	@SerializedName("breif")
	private String breif;

	@SerializedName("url")
	private String url;
	public String getFreeShippingTag() {
		return freeShippingTag;
	}

	public void setFreeShippingTag(String freeShippingTag) {
		this.freeShippingTag = freeShippingTag;
	}

	public String getDeliverySupport() {
		return deliverySupport;
	}

	public void setDeliverySupport(String deliverySupport) {
		this.deliverySupport = deliverySupport;
	}

	public String getFreeShippingAmt() {
		return freeShippingAmt;
	}

	public void setFreeShippingAmt(String freeShippingAmt) {
		this.freeShippingAmt = freeShippingAmt;
	}

	public String getGoodsInventory() {
		return goodsInventory;
	}

	public void setGoodsInventory(String goodsInventory) {
		this.goodsInventory = goodsInventory;
	}

	public String getSendOffAddress() {
		return sendOffAddress;
	}

	public void setSendOffAddress(String sendOffAddress) {
		this.sendOffAddress = sendOffAddress;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public int getSaledNum() {
		return saledNum;
	}

	public void setSaledNum(int saledNum) {
		this.saledNum = saledNum;
	}

	/**
	 * Returns the held list itself, so changes made through it show in this object.
	 */
	public List<ImageUrlEntity> getViewPicList() {
		return viewPicList;
	}

	public void setViewPicList(List<ImageUrlEntity> viewPicList) {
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

	/**
	 * Returns 10.0 unless a setter or the JSON has replaced it.
	 */
	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * storeId and shopId are separate keys, and nothing here relates one to the other.
	 */
	@SerializedName("storeId")
	private String storeId;
	@SerializedName("shopId")
	private String shopId;

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getSpecId() {
		return specId;
	}

	public void setSpecId(String specId) {
		this.specId = specId;
	}

	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public String getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(String limitNum) {
		this.limitNum = limitNum;
	}

	public String getHaveBuy() {
		return haveBuy;
	}

	public void setHaveBuy(String haveBuy) {
		this.haveBuy = haveBuy;
	}
}
