package com.calrezo.buyer.order.net;

import android.content.Context;
import android.text.TextUtils;

import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单模块网络请求类，单例模式
 */
public class NetRequest {

    /**
     * Lazily created shared instance; it stays null until the first getInstance call.
     */
    private static NetRequest nr;

    // 私有化构造器
    private NetRequest() {
    }

    // 双重锁检验的单例实现
    public static NetRequest getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (nr == null) {
            synchronized (NetRequest.class) {
                if (nr == null) {
                    nr = new NetRequest();
                }
            }
        }
        return nr;
    }

    /**
     * 提交订单
     *
     * @param cxt
     * @param cb
     * @param preOrdersInfo
     * @param receiverInfoId
     * @param receiptFull
     */
    public void commitOrder(Context cxt, HttpConnectionCallBack cb, String preOrdersInfo, String receiverInfoId, String receiptFull) {
        // Order submission uses the callback-only constructor, so no HttpRequestModel is supplied
        // with this request.
        HttpConnection conn = new HttpConnection(cb);
        Map<String, String> map = new HashMap<>();
        map.put("preordersinfo", preOrdersInfo);
        map.put("receiverinfoid", receiverInfoId);
        map.put("receipt", receiptFull);
        String url = "/buyer/order/submitpreorder.do";
        // The fixed code 24688 is what the callback receives as requestCode for this submission.
        conn.request(cxt, 24688, 1, url, map, "https://", true);
    }

    /**
     * 查询订单列表
     *
     * @param cxt
     * @param cb
     * @param requestCode
     * @param orderStatus
     * @param pageNum
     * @param pagesize
     * @param showLoading
     */
    public void getOrderList(Context cxt, HttpConnectionCallBack cb, int requestCode, String orderStatus, int pageNum, int pagesize, boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        // A null or empty status leaves orderstatus out of the map entirely. AllOrderView relies
        // on this by passing null, while PrePayView passes "10".
        if (!TextUtils.isEmpty(orderStatus)) {
            map.put("orderstatus", orderStatus);
        }
        // Page values are sent as decimal strings, e.g. pageNum 2 becomes "2".
        map.put("pagenum", "" + pageNum);
        map.put("pagesize", "" + pagesize);
        HttpRequestModel model = new HttpRequestModel();
        // The model is the only way showLoading reaches HttpConnection; the views'
        // refresh-without-loading paths pass false here.
        if (showLoading) {
            model.setShowProgress(true);
        } else {
            model.setShowProgress(false);
        }
        HttpConnection conn = new HttpConnection(cb, model);
        String url = "/buyer/order/myorderlist.do";
        // Unlike the other methods, the request code comes from the caller. This lets AllOrderView
        // (24641) and PrePayView (24642) share this method yet each recognise its own list
        // response.
        conn.request(cxt, requestCode, 1, url, map, "https://", true);
    }

    /**
     * 取消订单
     *
     * @param cxt
     * @param cb
     * @param orserSn
     */
    public void cancelOrder(Context cxt, HttpConnectionCallBack cb, String orserSn, boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        // The single order number goes under the key ordersn.
        map.put("ordersn", orserSn);
        HttpRequestModel model = new HttpRequestModel();
        if (showLoading) {
            model.setShowProgress(true);
        } else {
            model.setShowProgress(false);
        }
        HttpConnection conn = new HttpConnection(cb, model);
        String url = "/buyer/order/cancelorder.do";
        // The fixed code 24672 is what the callback receives for a cancel response.
        int request = 24672;
        conn.request(cxt, request, 1, url, map, "https://", true);
    }

    /**
     * 立即支付,支持多个订单号
     *
     * @param cxt
     * @param cb
     * @param orderSns
     */
    public void payOrderSoon(Context cxt, HttpConnectionCallBack cb, String orderSns) {
        HttpConnection conn = new HttpConnection(cb);
        Map<String, String> map = new HashMap<>();
        // orderSns may hold several order numbers joined by commas, as PrePayView builds them;
        // they are sent as one ordersns value.
        map.put("ordersns", orderSns);
        String url = "/buyer/order/payorder.do";
        // PrePayView.onSuccess matches 24675 to open the payment screen.
        conn.request(cxt, 24675, 1, url, map, "https://", true);
    }

    /**
     * 确认收货
     *
     * @param cxt
     * @param cb
     * @param orderSn
     */
    public void confirmOrder(Context cxt, HttpConnectionCallBack cb, String orderSn, boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        // The single order number is sent under ordersns, the same key that payOrderSoon and
        // deleteOrderRecord use.
        map.put("ordersns", orderSn);
        HttpRequestModel model = new HttpRequestModel();
        if (showLoading) {
            model.setShowProgress(true);
        } else {
            model.setShowProgress(false);
        }
        HttpConnection conn = new HttpConnection(cb, model);
        String url = "/buyer/order/comfirmreceipt.do";
        conn.request(cxt, 24673, 1, url, map, "https://", true);
    }

    /**
     * 删除订单
     *
     * @param cxt
     * @param cb
     * @param orderSns
     */
    public void deleteOrderRecord(Context cxt, HttpConnectionCallBack cb, String orderSns, boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("ordersns", orderSns);
        map.put("vk", "");
        HttpRequestModel model = new HttpRequestModel();
        if (showLoading) {
            model.setShowProgress(true);
        } else {
            model.setShowProgress(false);
        }
        HttpConnection conn = new HttpConnection(cb, model);
        String url = "/buyer/order/removeorderrecord.do";
        conn.request(cxt, 24674, 1, url, map, "https://", true);
    }

    /**
     * 获取订单详情
     *
     * @param cxt
     * @param cb
     * @param orderSn
     */
    public void getOrderDetail(Context cxt, HttpConnectionCallBack cb, String orderSn, boolean showLoading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ordersn", orderSn);
        HttpRequestModel model = new HttpRequestModel();
        if (showLoading) {
            model.setShowProgress(true);
        } else {
            model.setShowProgress(false);
        }
        HttpConnection connection = new HttpConnection(cb, model);
        String url = "/buyer/order/myorderdetail.do";
        // The fixed code 5002 identifies the detail response to the callback.
        connection.request(cxt, 5002, 1, url, params, "https://", true);
    }

    /**
     * 计算运费
     *
     * @param cxt
     * @param cb
     * @param targetProvince
     * @param targetCity
     */
    public void calculateDeliveryFee(Context cxt, HttpConnectionCallBack cb, String targetProvince, String targetCity, String goodsids) {
        HttpConnection conn = new HttpConnection(cb);
        Map<String, String> map = new HashMap<>();
        map.put("province", targetProvince);
        map.put("city", targetCity);
        // The goodsids argument is sent under the key goodsid.
        map.put("goodsid", goodsids);
        String url = "/buyer/order/shippingfee.do";
        conn.request(cxt, 24704, 1, url, map, "https://", true);
    }

    /**
     * Sends a trade number and a pay channel to wxorderseq.do under code 24656. Like the other
     * methods, it only issues the request and leaves all response handling to cb.
     */
    public void unitePayOrder(Context cxt, HttpConnectionCallBack cb, String tradeno, String paychannel) {
        HttpConnection conn = new HttpConnection(cb);
        Map<String, String> map = new HashMap<>();
        map.put("tradeno", tradeno);
        map.put("paychannel", paychannel);
        String url = "/buyer/order/wxorderseq.do";
        conn.request(cxt, 24656, 1, url, map, "https://", true);
    }

    /**
     * 再买一件
     *
     * @param cxt
     * @param cb
     * @param goodsId
     * @param num
     */
    public void buyOneMore(Context cxt, HttpConnectionCallBack cb, String goodsId, String num) {
        HttpConnection connection = new HttpConnection(cb);
        Map<String, String> map = new HashMap<>();
        map.put("goodsid", goodsId);
        // num is passed through as the amount string without any check; action is the fixed value
        // "3", the same value buyOnceAgain sends.
        map.put("amount", num);
        map.put("action", "3");
        String url = "/buyer/cart/updatecart.do";
        connection.request(cxt, 5006, 1, url, map, "https://", true);
    }

    /**
     * 获取订单物流信息
     *
     * @param cxt
     * @param cb
     * @param orderSn
     * @param showLoading
     */
    public void getOrderLogistics(Context cxt, HttpConnectionCallBack cb, String orderSn, boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("ordersn", orderSn);
        HttpRequestModel model = new HttpRequestModel();
        if (showLoading) {
            model.setShowProgress(true);
        } else {
            model.setShowProgress(false);
        }
        HttpConnection conn = new HttpConnection(cb, model);
        String url = "/buyer/order/deliverflowinfo.do";
        conn.request(cxt, 24720, 1, url, map, "https://", true);
    }

    /**
     * 购物车结算，清除购物车中商品
     *
     * @param cxt
     * @param cb
     */
    public void shopCartClear(Context cxt, HttpConnectionCallBack cb, String goodsids, String receiverinfoid) {
        HttpConnection connection = new HttpConnection(cb);
        Map<String, String> map = new HashMap<>();
        // Both parameters are optional. Null or empty values are left out rather than sent as
        // empty strings, so a call with neither value sends an empty map to settle.do.
        if (!TextUtils.isEmpty(goodsids)) {
            map.put("goodsids", goodsids);
        }
        if (!TextUtils.isEmpty(receiverinfoid)) {
            map.put("receiverinfoid", receiverinfoid);
        }
        String url = "/buyer/cart/settle.do";
        connection.request(cxt, 5003, 1, url, map, "https://", true);
    }

    /**
     * 再次购买
     *
     * @param cxt
     * @param cb
     * @param goodIds
     */
    public void buyOnceAgain(Context cxt, HttpConnectionCallBack cb, String goodIds) {
        HttpConnection connection = new HttpConnection(cb);
        Map<String, String> map = new HashMap<>();
        // goodIds is sent unchanged as goodsquantityarr, so its format is whatever the caller
        // built; this method does not inspect it.
        map.put("goodsquantityarr", goodIds);
        map.put("action", "3");
        String url = "/buyer/cart/batchupdatecart.do";
        connection.request(cxt, 3124, 1, url, map, "https://", true);
    }
}
