package com.calrezo.eabuyer.enterpriselife.confirmorder.model.entity;

import java.util.List;

/**
 * target_param of the enterprise confirm-order screen: the goods to settle.
 */
public class GoodsListIdsEntity {

    public List<GoodsIdsEntity> goodslist;

    public static class GoodsIdsEntity {
        public String goodsid;
        public String specid;
        public String amount;
    }
}
