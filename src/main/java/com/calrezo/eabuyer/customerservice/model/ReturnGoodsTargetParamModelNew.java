/*
 * Getter-only holder for an order-level return request: order and postal order numbers,
 * combineInfoId, voucher, two refund limits and the goods list. Everything except the list is a
 * string, and each field stays null unless filled from outside.
 */
package com.calrezo.eabuyer.customerservice.model;

import java.util.List;

/**
 * target_param of the return/refund tab screen: the order, its goods and the refund ceiling.
 */
public class ReturnGoodsTargetParamModelNew {
    private String ordersn;
    private String postalordersn;
    private String combineInfoId;
    private String voucher;
    /**
     * Amounts are strings here, and this class does no parsing or limit checks on them.
     */
    private String maxGoodsRefund;
    private String tv_maxReason_money;
    private List<GoodsListBean> goodsList;

    public String getOrdersn() {
        return ordersn;
    }

    public String getPostalordersn() {
        return postalordersn;
    }

    public String getCombineInfoId() {
        return combineInfoId;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getMaxGoodsRefund() {
        return maxGoodsRefund;
    }

    public String getTv_maxReason_money() {
        return tv_maxReason_money;
    }

    /**
     * May be null when absent, so callers that iterate it need a null check.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods line of the order, with its spec, count, price and small logo, all held as
     * strings.
     */
    public static class GoodsListBean {
        private String goodsId;
        private String specId;
        private String name;
        private String count;
        private String price;
        private String smallLogoUrl;
        private String specName;

        public String getGoodsId() {
            return goodsId;
        }

        public String getSpecId() {
            return specId;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getPrice() {
            return price;
        }

        public String getSmallLogoUrl() {
            return smallLogoUrl;
        }

        public String getSpecName() {
            return specName;
        }
    }
}
