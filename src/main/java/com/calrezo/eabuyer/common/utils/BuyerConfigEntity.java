/*
 * Gson model for the buyer configuration response. searchTypeList and shopTypeList map onto the
 * two list fields through @SerializedName, and appDownLoadUrl matches by its own name.
 * CommonUtils.requestShopConfig reads all three. A field missing from the JSON stays null.
 */
package com.calrezo.eabuyer.common.utils;

import com.google.gson.annotations.SerializedName;
import com.calrezo.eabuyer.common.model.ShopTypeIndexModel;

import java.util.List;

/**
 *  获取买家端获取个性配置接口
 */

public class BuyerConfigEntity {
    @SerializedName("searchTypeList")
    private List<SearchTypeEntity> searchTypeEntities;
    @SerializedName("shopTypeList")
    private List<ShopTypeIndexModel> shopTypeModelList;
    private String appDownLoadUrl;

    public List<SearchTypeEntity> getSearchTypeEntities() {
        return searchTypeEntities;
    }

    public void setSearchTypeEntities(List<SearchTypeEntity> searchTypeEntities) {
        this.searchTypeEntities = searchTypeEntities;
    }

    public List<ShopTypeIndexModel> getShopTypeModelList() {
        return shopTypeModelList;
    }

    public void setShopTypeModelList(List<ShopTypeIndexModel> shopTypeModelList) {
        this.shopTypeModelList = shopTypeModelList;
    }

    public String getAppDownLoadUrl() {
        return appDownLoadUrl;
    }

    public void setAppDownLoadUrl(String appDownLoadUrl) {
        this.appDownLoadUrl = appDownLoadUrl;
    }
}
