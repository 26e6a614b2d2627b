/*
 * Turns one saved shop from the server into a row view model by copying each value of
 * CollectShopListModel once, in the constructor. The class offers getters only, so a row is fixed
 * once built; new data needs a new instance.
 */
package com.calrezo.eabuyer.collect.viewmodel;

import java.util.List;
import com.calrezo.eabuyer.collect.model.CollectShopListModel;
import com.calrezo.eabuyer.goods.model.entity.CouponEntity;

/**
 * A saved-shop row.
 */
public class CollectShopVM extends ShopVM {
    private String shopId;
    private String shopName;
    private String shopTypes;
    private String address;
    private String picUrl;
    private String crossBorderUrl;
    private String pubServiceIncoUrl;
    private String cashierOffers;
    private String discountTitle;
    private String eptitle;
    private List<String> fullReduceInfo;
    private List<CouponEntity> couponList;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTypes() {
        return shopTypes;
    }

    public String getAddress() {
        return address;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public String getPubServiceIncoUrl() {
        return pubServiceIncoUrl;
    }

    public String getCashierOffers() {
        return cashierOffers;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public String getEptitle() {
        return eptitle;
    }

    public List<String> getFullReduceInfo() {
        return fullReduceInfo;
    }

    public List<CouponEntity> getCouponList() {
        return couponList;
    }

    /**
     * logoUrl is stored as picUrl and shopType as shopTypes. Every other value copies across under
     * its own name. A null model throws on the first read.
     */
    public CollectShopVM(CollectShopListModel model) {
        shopId = model.getShopId();
        shopName = model.getShopName();
        shopTypes = model.getShopType();
        address = model.getAddress();
        picUrl = model.getLogoUrl();
        crossBorderUrl = model.getCrossBorderUrl();
        pubServiceIncoUrl = model.getPubServiceIncoUrl();
        cashierOffers = model.getCashierOffers();
        discountTitle = model.getDiscountTitle();
        eptitle = model.getEptitle();
        // The two lists are shared with the model, not copied, so a change made through either
        // object shows in both.
        fullReduceInfo = model.getFullReduceInfo();
        couponList = model.getCouponList();
    }
}
