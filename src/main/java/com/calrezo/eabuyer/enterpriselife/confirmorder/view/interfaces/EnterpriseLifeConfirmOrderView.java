package com.calrezo.eabuyer.enterpriselife.confirmorder.view.interfaces;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

/**
 * The interface Enterprise life confirm order view.
 * 确认订单页面view
 */
public interface EnterpriseLifeConfirmOrderView extends BuyerCommonView{

    /**
     * Sets order goods data.
     *
     * @param list the list
     */
    void setOrderGoodsData(List<BindingAdapterItemType> list);

    /**
     * Sets all order total price.
     *
     * @param allOrderTotalPrice the all order total price
     */
    void setAllOrderTotalPrice(String allOrderTotalPrice);

    /**
     * Sets overseaVisibility.
     *
     * @param showItem the show item
     */
    void setOverseaVisibility(boolean showItem);

    /**
     * Update invoice item info.
     *
     * @param data    the data
     * @param enabled the enabled
     */
    void updateInvoiceItemInfo(ReceiptInfoEntity data, boolean enabled);

}
