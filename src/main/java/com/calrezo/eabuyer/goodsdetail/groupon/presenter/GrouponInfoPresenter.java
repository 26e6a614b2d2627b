/*
 * Fills the groupon info fragment from the shared detail entity. init asks the root presenter for
 * data and renders at once if it is already loaded. Otherwise the root presenter later calls
 * onData, which stores the entity and renders. Images, group status, cross-border, delivery and
 * store views are set only when goodsInfo is present. A shop click handler that opens a shop
 * screen by shop type is installed whenever entity is non-null.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.interfaces.IFragmentPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.IGrouponInfoView;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.model.repository.DeliverModel;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;

public class GrouponInfoPresenter implements IFragmentPresenter{
    private IGrouponInfoView view;
    private GrouponGoodsDetailEntity entity;

    public GrouponInfoPresenter(IGrouponInfoView view) {
        this.view = view;
    }

    @Override
    public void onData(GrouponGoodsDetailEntity entity) {
        this.entity = entity;
        initView();
    }

    public void init(){
        // Returns null and registers this presenter when the detail is not loaded yet, so calling
        // init twice before the load leads to two onData calls.
        entity = view.getRootPresenter().getData(this);
        if(entity != null){
            initView();
        }
    }

    public void initView(){
        if(entity != null){
            SelfGoodsEntity goodsEntity = entity.getGoodsInfo();
            if(goodsEntity != null){
                view.setImageList(goodsEntity.getViewPicList());
                view.setGroupStatus(entity.getGrouponStatus(), entity);
                view.setCrossInfo(entity.getCrossBorderInfo());
                view.setDeliveryAddress(goodsEntity.getSupplyLocation(), goodsEntity.getSendOffAddress());
                view.setStoreInfo(entity.getStoreInfo());
            }
            // Installed even when goodsInfo is absent. The handler reads entity at click time, and
            // storeInfo must be non-null by then.
            view.setShopClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = entity.getStoreInfo().getShopType();
                    String target = null;
                    //店铺类型:2.平台店铺；3.旗舰店铺
                    Bundle bundle = new Bundle();
                    // Type "2" needs goodsInfo for the shop id and returns if it is absent. Type
                    // "3" takes the id from storeInfo instead, and the two screens use different
                    // keys, "shopId" and "shop_id". For any other type, target stays null when it
                    // is passed on.
                    if (TextUtils.equals(type, "2")) {
                        if (entity.getGoodsInfo() == null) return;
//                跳转平台店铺
                        bundle.putString("shopId",entity.getGoodsInfo().getShopId());
                        target = H5ShopTemplateActivity.class.getName();
                    } else if (TextUtils.equals(type, "3")) {
//                跳转旗舰店铺
                        bundle.putSerializable("shop_id", entity.getStoreInfo().getShopId());
                        target = FlagShipStoreDetailActivity.class.getName();
                    }
                    // Uses the current activity from ActivityManager as the context and -1 as the
                    // request code.
                    JumpUtil.jump(ActivityManager.INSTANCE.getCurrentActivity(),-1,target,bundle);
                }
            });
        }
    }


    public void onAddressClick(Address address){
        // Only runs when group info and goods info are present; it reads the goods id from goods info.
        if(entity != null && entity.getGroupInfo() != null && entity.getGoodsInfo() != null){
            new DeliverModel().canDeliver(entity.getGoodsInfo().getGoodsId(), address, "2");
        }
    }

}
