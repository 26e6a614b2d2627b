/*
 * Read-only, serializable snapshot of a supplier shop detail response, all taken from a
 * SupplierShopDetailsListEntity in the constructor. It holds shop and extra info, share info, ad
 * and coupon lists, goods, tags, collect state and the service phone. There are no setters, so
 * reflecting changed data needs a new instance.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.viewobject;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopExtraSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopDetailsListEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopSchemaEntity;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺信息返回数据实体
 */

public class SupplierShopDetailViewObject implements Serializable {

    private SupplierShopSchemaEntity shopInfo;   //店铺信息

    private ShareInfo shareInfo;  //分享信息

    private ArrayList<AdSchema> adAppList;

    private List<ShopGoodsBasicSchemaEntity> goodsList;   //店铺下的商品列表

    private ArrayList<DiscountListModel> coupList;   //优惠券列表

    private String isCollect;  //是否收藏
    private String serviceTel;  //店铺服务电话

    /**
     * The constructor overwrites this empty list, so getTagList returns the entity's tag list as
     * it is, null included if the entity gave null.
     */
    private List<TagShopModel> tagList = new ArrayList<>(); //标签集合

    private ShopExtraSchemaEntity shopExtraInfo;   //店铺描述评分信息
    /**
     * Stores the value each of the entity's getters returns, with no conversion, copying or null
     * check here, and a null entity throws at the first line. Serialization succeeds only if every
     * referenced type, list elements included, is serializable.
     */
    public SupplierShopDetailViewObject(SupplierShopDetailsListEntity entity){
        this.shopInfo = entity.getShopInfo();
        this.shareInfo = entity.getShareInfo();
        this.adAppList = entity.getAdAppList();
        this.goodsList = entity.getGoodsList();
        this.coupList = entity.getCoupList();
        this.isCollect = entity.getIsCollect();
        this.serviceTel = entity.getServiceTel();
        this.tagList = entity.getTagList();
        this.shopExtraInfo = entity.getShopExtraInfo();
    }

    public SupplierShopSchemaEntity getShopInfo() {
        return shopInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public ArrayList<AdSchema> getAdAppList() {
        return adAppList;
    }

    public List<ShopGoodsBasicSchemaEntity> getGoodsList() {
        return goodsList;
    }

    public ArrayList<DiscountListModel> getCoupList() {
        return coupList;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public List<TagShopModel> getTagList() {
        return tagList;
    }

    public ShopExtraSchemaEntity getShopExtraInfo() {
        return shopExtraInfo;
    }
}
