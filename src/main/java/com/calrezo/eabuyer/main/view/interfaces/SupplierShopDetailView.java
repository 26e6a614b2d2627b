/*
 * Contract between the supplier-shop detail logic and its screen. Shop data arrives by several
 * routes: the shop schema entity, a full view object, the shop home response entity, description
 * info, share info and a title. Goods pages arrive through filledData with a refresh flag, and
 * setAppended says whether the next page extends the list. Other methods drive loading, empty
 * states for the whole list or only the goods module, the cart badge, the line-change marker,
 * scroll position, the ad bar, sample pushing and the shop card QR code.
 */
package com.calrezo.eabuyer.main.view.interfaces;

import com.calrezo.eabuyer.main.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.main.model.entity.SupplierShopDetailsListEntity;
import com.calrezo.eabuyer.main.model.entity.SupplierShopSchemaEntity;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopDescInfo;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.SupplierShopDetailViewObject;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.util.List;

public interface SupplierShopDetailView extends BuyerCommonView {
    /**
     * 结束刷新
     */
    void stopLoad();

    /**
     * 填充 显示供货商信息的view
     */
    void filledShopQrCodeData(SupplierShopSchemaEntity entity);

    /**
     * 当list为空时候调用的方法
     */
    void showEmptyView();

    /**
     * 填充数据的方法
     */
    void filledData(List<ShopGoodsBasicSchemaEntity> itemEntityList, boolean isRefresh);

    /**
     * 数量变化的时候执行的
     */
    void showLineChange();

    /**
     * 隐藏的时候调用
     */
    void hideLineChange();

    /**
     * 推送样品
     */
    void onPopShopGoods();

    /**
     * 店铺名片
     */
    void onShopCardQrCode();

    /**
     * 展示购物车
     */
    void showCartView(MsgNumUtilsModel model);

    /**
     * 定位到相应的位置
     */
    void remainPosition(int i);

    /**
     * 隐藏活动条
     */
    void hideAdView();

    /**
     * 填充店铺全部数据
     */
    void filledShopAllData(SupplierShopDetailViewObject viewObject);

    /**
     * Receives whether the next page is appended to the goods rather than replacing them.
     */
    void setAppended(boolean appended);

    /**
     * Gives the screen the SupplierGoodsParamsModel that describes the goods query.
     */
    void transmitParamsModel(SupplierGoodsParamsModel paramsModel);

    /**
     * Fills the shop description section from a ShopDescInfo.
     */
    void filledDescData(ShopDescInfo shopDescInfo);

    /**
     * 商品模块没有数据的时候
     */
    void showCategoryEmptyView();

    /**
     * 展示商品加载的数据
     */
    void showDataView();

    /**
     * 填充店铺全部数据（店铺首页接口的返回）
     */
    void filledShopAllData(SupplierShopDetailsListEntity entity);

    /**
     * 设置标题
     */
    void setTitleName(String title);

    /**
     * 填充店铺信息
     */
    void filledShopInfoData(SupplierShopSchemaEntity entity);

    /**
     * 填充分享信息
     */
    void filledShareInfoData(ShareInfo shareInfo);
}
