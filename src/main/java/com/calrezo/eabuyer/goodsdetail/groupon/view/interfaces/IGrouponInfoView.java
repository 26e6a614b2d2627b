/*
 * Contract for a view that shows a group-buy item's info: delivery address and time, shop,
 * cross-border details, an image gallery and group status, plus a hook for clicks on the shop.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces;

import android.view.View;

import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.CrossBorderInfoEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.ShopEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.GrouponDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;

import java.util.List;

public interface IGrouponInfoView {


    void setDeliveryAddress(String address, String time);

    void setStoreInfo(ShopEntity mShopEntity);

    void setCrossInfo(CrossBorderInfoEntity crossBorderEntity);

    void setImageList(List<ImageUrlEntity> gallerysBeanList);

    void setGroupStatus(String status, GrouponGoodsDetailEntity entity);

    void setShopClickListener(View.OnClickListener onClickListener);

    /**
     * Returns the presenter of the enclosing detail screen, not a presenter owned by the view.
     */
    GrouponDetailPresenter getRootPresenter();
}
