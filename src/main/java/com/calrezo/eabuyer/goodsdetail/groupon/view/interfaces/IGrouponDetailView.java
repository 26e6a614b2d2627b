/*
 * View contract a presenter drives for the group-buy detail screen: bottom-bar texts and
 * enablement, goods status, share and collect info, a loading indicator, and closing the screen
 * with a result.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.share.ShareInfo;

public interface IGrouponDetailView extends BuyerCommonView {


    void setShareInfo(ShareInfo shareInfo);

    void setCollectInfo(String type, String title, boolean isCollected);

    void setLeftText(String leftText);

    void setRightTopText(String rightTopText, boolean isFree);

    void setLlBottomRightEnable(boolean enable);

    void setRightBottomText(String rightBottomText);

    void setGoodStatus(String status, String goodsInventory);

    void okFinish();

    void showLoading(boolean show);
}
