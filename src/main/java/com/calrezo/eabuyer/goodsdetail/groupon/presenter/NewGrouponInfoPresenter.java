/*
 * Drives the groupon goods info screen. The constructor sets up the same three tab fragments and
 * titles, and initView pushes images, group status, cross-border, delivery and store details into
 * the view. It also fills the fragments and installs the shop click handler. The entity is set by
 * init(), which pulls it from the root presenter, or by onData. The later actions onAddressClick,
 * callShoper and share all read that shared entity field and return quietly while it is null.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.interfaces.IFragmentPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.INewGrouponInfoView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.ui.GroupPictureTextFragment;
import com.calrezo.eabuyer.goodsdetail.groupon.view.ui.GroupServiceFragment;
import com.calrezo.eabuyer.goodsdetail.groupon.view.ui.GroupSpecificationFragment;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.model.repository.DeliverModel;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;

import java.util.HashMap;

public class NewGrouponInfoPresenter implements IFragmentPresenter {
    private INewGrouponInfoView view;
    //商品详情，规格，售后
    private String[] title = new String[]{"商品详情", "商品规格", "售后服务"};
    /**
     * Indexes match the titles: 0 is picture-text, 1 is specification and 2 is service.
     */
    private Fragment[] fragments = new Fragment[3];
    private GrouponGoodsDetailEntity entity;
    private GroupPictureTextFragment pictureTextFragment;
    private GroupSpecificationFragment specificationFragment;
    private GroupServiceFragment serviceFragment;

    private ShareInfo shareInfo;
    /**
     * Created lazily on the first share and reused afterwards. Nothing in this class adds entries
     * to it.
     */
    private HashMap<String, String> logMap;

    public NewGrouponInfoPresenter(INewGrouponInfoView view) {
        this.view = view;
        this.pictureTextFragment = new GroupPictureTextFragment();
        this.fragments[0] = pictureTextFragment;
        this.specificationFragment = new GroupSpecificationFragment();
        this.fragments[1] = specificationFragment;
        this.serviceFragment = new GroupServiceFragment();
        this.fragments[2] = serviceFragment;
        this.view.setTitles(title);
        this.view.setFragments(fragments);
    }

    @Override
    public void onData(GrouponGoodsDetailEntity entity) {
        this.entity = entity;
        initView();
    }

    public void init() {
        // A null result leaves the screen untouched until onData supplies an entity.
        this.entity = this.view.getRootPresenter().getData(this);
        if (entity != null) {
            initView();
        }
    }

    public void initView() {
        if (entity == null)
            return;
        // Read once here. All the view setters below run only when it is non-null, and the
        // specification and service fragments need it too.
        final SelfGoodsEntity goodsInfo = entity.getGoodsInfo();
        if (goodsInfo != null) {
            this.view.setImageList(goodsInfo.getViewPicList());
            this.view.setGroupStatus(entity.getGrouponStatus(), entity);
            this.view.setCrossInfo(entity.getCrossBorderInfo());
            this.view.setDeliveryAddress(goodsInfo.getSupplyLocation(), goodsInfo.getSendOffAddress());
            this.view.setStoreInfo(entity.getStoreInfo());
        }
        // Installed even when goods info is null. The handler reads the outer entity field at
        // click time, so a later onData changes which store the click opens.
        this.view.setShopClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String shopType = entity.getStoreInfo().getShopType();
                Bundle bundle = new Bundle();
                String className = null;
                // Shop type "2" opens the H5 shop page and passes the goods info's shop id under
                // "shopId". Type "3" opens the flagship store page and passes the store info's
                // shop id under "shop_id".
                if (TextUtils.equals(shopType, "2")) {
                    if (entity.getGoodsInfo() == null) {
                        return;
                    }
                    bundle.putString("shopId", entity.getGoodsInfo().getShopId());
                    className = H5ShopTemplateActivity.class.getName();
                } else if (TextUtils.equals(shopType, "3")) {
                    bundle.putSerializable("shop_id", entity.getStoreInfo().getShopId());
                    className = FlagShipStoreDetailActivity.class.getName();
                }
                JumpUtil.jump(ActivityManager.INSTANCE.getCurrentActivity(), -1, className, bundle);
            }
        });
        // Same gating as in the introduction presenter: group info is required before the web URL
        // is loaded.
        if (entity != null && entity.getGroupInfo() != null) {
            pictureTextFragment.loadUrl(entity.getWebUrl());
            if (goodsInfo != null) {
                specificationFragment.setData(goodsInfo.getGoodsProper());
                serviceFragment.loadUrl(goodsInfo.getServiceUrl());
            }
        }
    }

    /**
     * Runs the delivery check only once the entity has both group and goods info.
     */
    public void onAddressClick(Address address) {
        if (entity != null && entity.getGroupInfo() != null && entity.getGoodsInfo() != null) {
            new DeliverModel().canDeliver(entity.getGoodsInfo().getGoodsId(), address, "2");
        }
    }

    public void callShoper() {
        // Without store info there is no contact number, so the call request is skipped silently.
        if (entity != null && entity.getStoreInfo() != null) {
            view.callShoper(entity.getStoreInfo().getContactTel());
        }
    }

    /**
     * 分享
     */
    public void share() {
        if (entity == null) {
            return;
        }
        // Re-read from the entity on every call, so a newer entity's share info replaces the old
        // one.
        shareInfo = entity.getShareInfo();
        if (shareInfo != null) {
            if (logMap == null) {
                logMap = new HashMap<String, String>();
            }
            ShareUtils.getInstance().setShareInfo(shareInfo).setLogInfoMap("100109", logMap).showShare(ActivityManager.INSTANCE.getCurrentActivity());
            // The click is logged after the share panel is shown, using the same map as the share
            // call.
            EAClickClientUtil.appClickNormalLog(ActivityManager.INSTANCE.getCurrentActivity(), "100067", logMap);
        }
    }

}
