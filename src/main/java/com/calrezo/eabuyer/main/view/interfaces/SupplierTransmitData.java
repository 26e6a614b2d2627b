/*
 * Callback contract for passing a supplier's shop detail list and its goods data to whatever
 * implements it.
 */
package com.calrezo.eabuyer.main.view.interfaces;

import com.calrezo.eabuyer.main.model.SupplierGoodsEntity;
import com.calrezo.eabuyer.main.model.entity.SupplierShopDetailsListEntity;

/**
 * 供应商的接口
 */

public interface SupplierTransmitData {
    void getAllData(SupplierShopDetailsListEntity mSupplierShopDetails);

    void getGoodsData(SupplierGoodsEntity mSupplierGoodsEntity);
}
