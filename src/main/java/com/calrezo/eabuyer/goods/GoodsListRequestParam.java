/*
 * Mutable holder of goods-list query parameters that can be serialized and copied. Every parameter
 * is a String that defaults to an empty string, except the paging fields, which start at page 1
 * with 20 items, and the int request code, which starts at 0. clone gives a shallow copy, which is
 * enough here because every field is an int or an immutable String, so setters on the copy never
 * change the original. toString prints the filter fields but not the request code or the paging.
 */
package com.calrezo.eabuyer.goods;

import java.io.Serializable;

public class GoodsListRequestParam implements Serializable, Cloneable {
	/**
	 * Defaults to 0, a value that none of the Constants.Command codes uses.
	 */
	private int requestCode;
	/**
	 * Paging values are kept as strings like the other fields; a new instance asks for the first
	 * page of 20.
	 */
	private String pageNum = "1";                //页数
	private String pageSize = "20";               //页长
	/**
	 * Filter fields start as empty strings rather than null, so a getter returns null only if a
	 * setter stored it.
	 */
	private String goodstype = "";             //商品类型
	private String categoryid = "";             //一级分类ID
	private String subcategoryid = "";             //二级分类ID
	private String order = "";                   //排序
	private String longitude = "";                //经度
	private String latitude = "";                 //纬度
	private String filterlowprice = "";                 //最低价格
	private String filtertop = "";                 //最高价格
	private String filterprovince = "";               //选中的省份ID
	private String filtercity = "";                    //选中的城市ID
	private String filtershipping = "";                //是否包邮
	private String brandid = "";                   //选中的品牌id
	private String deliveryamt = "";


	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public String getGoodstype() {
		return goodstype;
	}

	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getSubcategoryid() {
		return subcategoryid;
	}

	public void setSubcategoryid(String subcategoryid) {
		this.subcategoryid = subcategoryid;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getFilterlowprice() {
		return filterlowprice;
	}

	public void setFilterlowprice(String filterlowprice) {
		this.filterlowprice = filterlowprice;
	}

	public String getFiltertop() {
		return filtertop;
	}

	public void setFiltertop(String filtertop) {
		this.filtertop = filtertop;
	}

	public String getFilterprovince() {
		return filterprovince;
	}

	public void setFilterprovince(String filterprovince) {
		this.filterprovince = filterprovince;
	}

	public String getFiltercity() {
		return filtercity;
	}

	public void setFiltercity(String filtercity) {
		this.filtercity = filtercity;
	}

	public String getFiltershipping() {
		return filtershipping;
	}

	public void setFiltershipping(String filtershipping) {
		this.filtershipping = filtershipping;
	}

	public String getBrandid() {
		return brandid;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public String getDeliveryamt() {
		return deliveryamt;
	}

	public void setDeliveryamt(String deliveryamt) {
		this.deliveryamt = deliveryamt;
	}

	public String getPageNum() {
		return pageNum;
	}

	/**
	 * Takes any string; nothing here checks that it is numeric or positive.
	 */
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// Declared as Object, so callers must cast the copy back to GoodsListRequestParam.
		return o;
	}

	@Override
	public String toString() {
		// The label reads GoodsRequestParam rather than the class name, and requestCode, pageNum
		// and pageSize are left out, so two params that differ only in paging print the same.
		return "GoodsRequestParam{" +
				"goodstype='" + goodstype + '\'' +
				", categoryid='" + categoryid + '\'' +
				", subcategoryid='" + subcategoryid + '\'' +
				", order='" + order + '\'' +
				", longitude='" + longitude + '\'' +
				", latitude='" + latitude + '\'' +
				", filterlowprice='" + filterlowprice + '\'' +
				", filtertop='" + filtertop + '\'' +
				", filterprovince='" + filterprovince + '\'' +
				", filtercity='" + filtercity + '\'' +
				", filtershipping='" + filtershipping + '\'' +
				", brandid='" + brandid + '\'' +
				", deliveryamt='" + deliveryamt + '\'' +
				'}';
	}
}
