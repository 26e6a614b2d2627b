package com.calrezo.eabuyer.shop.suppllierShop.view.interfaces;

import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.SupplierShopDetailViewObject;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

/**
 * 品牌名仓详情页
 */

public interface FlagShipStoreDetailView extends BuyerCommonView {
    /**
     * 初始化碎片
     * @param model
     */
    void initFragment(SupplierGoodsParamsModel model);

    /**
     * 显示商品
     */
    void showFlagShipGoods();

    /**
     * 显示品牌名仓简介
     */
    void showFlagShipIntroduce();

    /**
     * 显示品牌名仓展示图
     */
    void showFlagShipQrcode();

    /**
     * 品牌名仓结构数据填充
     */
    void filledShopData(SupplierShopDetailViewObject shopData);

    /**
     * 显示切换
     */
    void showLineChange();

    /**
     * 隐藏切换
     */
    void hideLineChange();
}
