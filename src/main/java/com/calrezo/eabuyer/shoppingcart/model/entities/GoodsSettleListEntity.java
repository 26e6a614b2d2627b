/*
 * Wraps one GoodsSettleEntity with a count, the area-delivery flag and its remark, a reship flag
 * and an eptitle string, each behind a plain getter and setter.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

public class GoodsSettleListEntity {
	/**
	 * "isAreaDelivery":"0",// 商品是否在配送范围之内,跟用户选择的收货地址有关:0:表示在范围内，	1：表示不在范围内
	 * "areaDeliveryRemark":"商品已过期",
	 * "isReshipApply":"0",// 是否支持运费险
	 */
	private String isAreaDelivery;
	private String areaDeliveryRemark;
	private String isReshipApply;

	/**
	 * Null until setGoods or deserialization fills it.
	 */
	private GoodsSettleEntity goods;
	/**
	 * The quantity sits here beside goods rather than inside it. Nothing here keeps it in step
	 * with the goods' own goodsCount string.
	 */
	private String count;
	private String eptitle;

	public String getAreaDeliveryRemark() {
		return areaDeliveryRemark;
	}

	public void setAreaDeliveryRemark(String areaDeliveryRemark) {
		this.areaDeliveryRemark = areaDeliveryRemark;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public GoodsSettleEntity getGoods() {
		return goods;
	}

	public void setGoods(GoodsSettleEntity goods) {
		this.goods = goods;
	}

	public String getIsAreaDelivery() {
		return isAreaDelivery;
	}

	public void setIsAreaDelivery(String isAreaDelivery) {
		this.isAreaDelivery = isAreaDelivery;
	}

	public String getIsReshipApply() {
		return isReshipApply;
	}

	public void setIsReshipApply(String isReshipApply) {
		this.isReshipApply = isReshipApply;
	}

	public String getEptitle() {
		return eptitle;
	}

	public void setEptitle(String eptitle) {
		this.eptitle = eptitle;
	}
}
