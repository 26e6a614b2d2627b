/*
 * Builds three tab fragments for picture-and-text details, specifications and after-sales service,
 * and hands them to the view together with their titles as soon as the presenter is constructed.
 * The fragments are filled later from a groupon goods detail entity. The entity arrives either by
 * pulling it from the root presenter in init() or by being pushed through onData, and both paths
 * end in initView. initView does nothing until an entity is set, and it fills nothing unless the
 * entity carries group info.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.presenter;

import android.support.v4.app.Fragment;

import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.interfaces.IFragmentPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.IGrouponIntroductView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.ui.GroupPictureTextFragment;
import com.calrezo.eabuyer.goodsdetail.groupon.view.ui.GroupServiceFragment;
import com.calrezo.eabuyer.goodsdetail.groupon.view.ui.GroupSpecificationFragment;

public class GrouponIntroductPresenter implements IFragmentPresenter {

    private IGrouponIntroductView view;
    private String[] title = new String[]{"商品详情", "商品规格", "售后服务"};
    /**
     * Slot order has to match the title order, so index 0 is picture-text, index 1 is
     * specification and index 2 is service.
     */
    private Fragment[] fragments = new Fragment[3];
    private GrouponGoodsDetailEntity entity;
    private GroupPictureTextFragment pictureTextFragment;
    private GroupSpecificationFragment specificationFragment;
    private GroupServiceFragment serviceFragment;

    public GrouponIntroductPresenter(IGrouponIntroductView view) {
        this.view = view;
        this.pictureTextFragment = new GroupPictureTextFragment();
        this.fragments[0] = pictureTextFragment;
        this.specificationFragment = new GroupSpecificationFragment();
        this.fragments[1] = specificationFragment;
        this.serviceFragment = new GroupServiceFragment();
        this.fragments[2] = serviceFragment;
        // Titles and fragments reach the view before any entity exists, so the tabs show empty
        // fragments until initView loads content into them.
        this.view.setTitles(title);
        this.view.setFragments(fragments);
    }


    @Override
    public void onData(GrouponGoodsDetailEntity entity) {
        this.entity = entity;
        initView();
    }

    public void init() {
        // The root presenter is handed this presenter. If it returns null, nothing is loaded here,
        // and the fragments wait for onData.
        this.entity = this.view.getRootPresenter().getData(this);
        if (entity != null) {
            initView();
        }
    }

    public void initView() {
        if (entity == null)
            return;
        // The web URL lives on the entity itself, yet it is loaded only when group info is
        // present. Specification and service content additionally need goods info.
        if (entity.getGroupInfo() != null) {
            pictureTextFragment.loadUrl(entity.getWebUrl());
            if (entity.getGoodsInfo() != null) {
                specificationFragment.setData(entity.getGoodsInfo().getGoodsProper());
                serviceFragment.loadUrl(entity.getGoodsInfo().getServiceUrl());
            }
        }
    }
}
