/*
 * Holds one nearby store as Gson reads it: the store's goods come from "goodsList", its details
 * from "storeInfo", and a no-data flag sits alongside them.
 */
package com.calrezo.buyer.nearby.model;

import com.google.gson.annotations.SerializedName;
import com.calrezo.buyer.goods.model.GoodsModel;

import java.io.Serializable;
import java.util.List;

public class NearStore implements Serializable {


	private boolean isNoData = false;

	public boolean isNoData() {
		return isNoData;
	}

	public void setIsNoData(boolean isNoData) {
		this.isNoData = isNoData;
	}

	@SerializedName("goodsList")
	private List<GoodsModel> goodsList;
	@SerializedName("storeInfo")
	private NearStoreInfo nearStoreInfo;

	public List<GoodsModel> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsModel> goodsList) {
		this.goodsList = goodsList;
	}

	public NearStoreInfo getNearStoreInfo() {
		return nearStoreInfo;
	}

	public void setNearStoreInfo(NearStoreInfo nearStoreInfo) {
		this.nearStoreInfo = nearStoreInfo;
	}
}
