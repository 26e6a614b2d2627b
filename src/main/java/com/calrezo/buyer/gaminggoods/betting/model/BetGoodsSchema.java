/*
 * Describes the goods a bet is placed on: its name, price, minimum bet price, bettor count, brief
 * text, web link, three logo sizes, product id and prize goods type. Every value, the numeric ones
 * included, is held as a String with no parsing or checks. A caller doing arithmetic must convert
 * first and handle null or malformed text.
 */
package com.calrezo.buyer.gaminggoods.betting.model;

public class BetGoodsSchema {

	private String name;
	/**
	 * price and minBetPrice are text, so comparing them as strings puts "10" before "9"; parse
	 * both before comparing.
	 */
	private String price;
	private String minBetPrice;
	private String betUserNum;
	private String brief;
	private String webUrl;
	private String smallLogoUrl;
	private String medLogoUrl;
	private String largeLogoUrl;
	private String productId;
	private String prizeGoodsType;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMinBetPrice() {
		return minBetPrice;
	}

	public void setMinBetPrice(String minBetPrice) {
		this.minBetPrice = minBetPrice;
	}

	public String getBetUserNum() {
		return betUserNum;
	}

	public void setBetUserNum(String betUserNum) {
		this.betUserNum = betUserNum;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getSmallLogoUrl() {
		return smallLogoUrl;
	}

	public void setSmallLogoUrl(String smallLogoUrl) {
		this.smallLogoUrl = smallLogoUrl;
	}

	public String getMedLogoUrl() {
		return medLogoUrl;
	}

	public void setMedLogoUrl(String medLogoUrl) {
		this.medLogoUrl = medLogoUrl;
	}

	public String getLargeLogoUrl() {
		return largeLogoUrl;
	}

	public void setLargeLogoUrl(String largeLogoUrl) {
		this.largeLogoUrl = largeLogoUrl;
	}

	public String getPrizeGoodsType() {
		return prizeGoodsType;
	}

	public void setPrizeGoodsType(String prizeGoodsType) {
		this.prizeGoodsType = prizeGoodsType;
	}
}
