/*
 * Serializable pair of a ShopModel and a ShareInfo, with plain accessors and a toString that
 * prints both. Java serialization of an instance succeeds only if each non-null referenced object
 * is itself serializable. No serialVersionUID is declared.
 */
package com.calrezo.eabuyer.shop.h5_shop.model;

import com.calrezo.eabuyer.shop.shop_v220.bean.ShopModel;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.io.Serializable;

public class ShopHeadEntity implements Serializable {
    private ShopModel shopModel;
    private ShareInfo shareInfo;

    public ShopModel getShopModel() {
        return shopModel;
    }

    public void setShopModel(ShopModel shopModel) {
        this.shopModel = shopModel;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public String toString() {
        return "ShopHeadEntity{" +
                "shopModel=" + shopModel +
                ", shareInfo=" + shareInfo +
                '}';
    }
}
