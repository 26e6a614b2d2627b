package com.calrezo.eabuyer.nearby.model.vm;

import com.calrezo.eabuyer.common.model.ShopTypeIndexModel;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.List;

/**
 * Ad entry listed under a ClassifyShopItemBean. All fields are public and have no accessors.
 */
public class NearbyAdBean {

    public String title;
    public String iconsUrl;
    public List<ShopTypeIndexModel> shopTypeList;
    public TargetCondition targetConditon;
    public String adverCode;
    public String adverId;

}
