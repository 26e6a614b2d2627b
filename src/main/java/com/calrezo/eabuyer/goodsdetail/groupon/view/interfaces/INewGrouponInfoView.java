/*
 * Joins the item-info contract with tab titles, page fragments and a call action, so one view can
 * show item info and a tabbed introduction together.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces;

import android.support.v4.app.Fragment;
import android.view.View;

import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.CrossBorderInfoEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.ShopEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.GrouponDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;

import java.util.List;

public interface INewGrouponInfoView {


    void setDeliveryAddress(String address, String time);

    void setStoreInfo(ShopEntity mShopEntity);

    void setCrossInfo(CrossBorderInfoEntity crossBorderEntity);

    void setImageList(List<ImageUrlEntity> gallerysBeanList);

    void setGroupStatus(String status, GrouponGoodsDetailEntity entity);

    void setShopClickListener(View.OnClickListener onClickListener);

    /**
     * Same role as in IGrouponInfoView: hands out the enclosing detail screen's presenter.
     */
    GrouponDetailPresenter getRootPresenter();

    void setTitles(String[] titles);

    void setFragments(Fragment[] fragments);

    /**
     * Receives the shop's phone number; what is done with it is left to the implementation.
     */
    void callShoper(String phone);
}
