/*
 * Mutable holder shared by the settlement mapper and the screen: the row list the adapter binds,
 * submission flags with their reason, a tag string and the raw settlement result.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.model;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;

import java.util.ArrayList;
import java.util.List;

public class NewConfirmOrderViewObject {
    public List<BindingAdapterItemType> mData = new ArrayList<>();
    //是否能提交订单
    public boolean isCanCommitOrder = true;
    //如果不能提交订单给出原因
    public String CannotCommitOrderReason = "";
    //订单总价
    public String totalPrice = "";
    //错误提示标记解析数据
    public String tagInfo = "";
    //是否是单商家
    public boolean isSingleShop;
    public SettleResultEntity settleResultEntity = new SettleResultEntity();
    /**
     * Restores every field to its initial value; needed before the mapper runs again, because it
     * only appends rows and only ever sets isCanCommitOrder to false.
     */
    public void clearViewObject() {
        mData.clear();
        isCanCommitOrder = true;
        CannotCommitOrderReason = "";
        totalPrice = "";
        tagInfo = "";
        isSingleShop = false;
        settleResultEntity = new SettleResultEntity();
    }
}
