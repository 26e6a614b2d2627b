/*
 * Groups one goods detail result: a GoodsModel, a list of GoodsProperMode entries, share info and
 * store info. Plain accessors set and read them and keep the caller's references. Java
 * serialization writes all four nested objects, so their types must be serializable too.
 */
package com.calrezo.buyer.goods.model;

import com.calrezo.buyer.onekeyshare.ShareInfo;
import com.calrezo.buyer.shop.model.ShopModel;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailModel implements Serializable {

	private GoodsModel goodsInfo;
	/**
	 * A list here, while GoodsModel keeps a single string under the same goodsProper name.
	 */
	private List<GoodsProperMode> goodsProper;
	private ShareInfo shareInfo;
	private ShopModel storeInfo;
	public GoodsModel getGoodsInfo() {
		return goodsInfo;
	}
	public void setGoodsInfo(GoodsModel goodsInfo) {
		this.goodsInfo = goodsInfo;
	}
	public List<GoodsProperMode> getGoodsProper() {
		return goodsProper;
	}
	public void setGoodsProper(List<GoodsProperMode> goodsProper) {
		this.goodsProper = goodsProper;
	}
	public ShareInfo getShareInfo() {
		return shareInfo;
	}
	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}
	public ShopModel getStoreInfo() {
		return storeInfo;
	}
	public void setStoreInfo(ShopModel storeInfo) {
		this.storeInfo = storeInfo;
	}
}
