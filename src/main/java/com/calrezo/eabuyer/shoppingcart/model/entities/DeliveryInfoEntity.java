package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * Natural order depends only on isSelfget, compared as text; other fields play no part.
 */
public class DeliveryInfoEntity implements Comparable<DeliveryInfoEntity>{
	private String deliveryFee;
	private String deliveryName;
	private String deliverySeq;
	private String deliveryType;
	private String isSelfget;


	public String getDeliveryFee() {
		return deliveryFee;
	}
	public void setDeliveryFee(String deliveryFee) {
		this.deliveryFee = deliveryFee;
	}
	public String getDeliveryName() {
		return deliveryName;
	}
	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}
	public String getDeliverySeq() {
		return deliverySeq;
	}
	public void setDeliverySeq(String deliverySeq) {
		this.deliverySeq = deliverySeq;
	}
	public String getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	public String getIsSelfget() {
		return isSelfget;
	}
	public void setIsSelfget(String isSelfget) {
		this.isSelfget = isSelfget;
	}
	@Override
	public int compareTo(DeliveryInfoEntity another) {
		// If this isSelfget is null, this ranks first unless another's isSelfget is also null, when
		// the two are equal. Otherwise a null
		// another, or its null isSelfget, ranks before this. Beyond that, plain String order
		// applies, so "10" sorts before "9".
		if (this.isSelfget == null){
			return (another != null && another.isSelfget == null) ? 0 : -1;
		}
		if(another == null || another.isSelfget == null){
			return 1;
		}
		return this.isSelfget.compareTo(another.isSelfget);
	}
}
