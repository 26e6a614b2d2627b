package com.calrezo.buyer.order.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 包装Adapter里用的数据
 */
public class Order implements Serializable {
    /**
     * 商家的店铺头像
     */
    public String shopUrl = "";
    /**
     * 商家的店铺名称
     */
    public String shopName = "";
    /**
     * 订单的状态信息
     */
    public String orderState = "";
    /**
     * 商品的头像
     */
    public List<String> goodsUrls = new ArrayList<String>();
    /**
     * 订单的详细信息
     */
    public String orderInfo = "";

}
